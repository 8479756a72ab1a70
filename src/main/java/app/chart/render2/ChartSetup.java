/*
 * Shared chart configuration for the bar and line setups. It styles the axes, hides the
 * description, legend and right axis, and attaches a marker created by the subclass. Subclasses
 * supply createMarker and may override setupChart and configureYAxis; BarChartSetup calls super
 * first, so its changes land on top of these defaults.
 */
package app.chart.render2;

import android.app.Activity;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.allenix.showtracker2.App;
import com.allenix.showtracker2.R;

import app.images.ImageUtils;
import app.timeline.IntAxisFormatter;
import utils.DisplayUtils;
import com.github.mikephil.charting.components.MarkerView;

public abstract class ChartSetup {
    /**
     * Extra bottom offset passed as the last argument of setExtraOffsets; the other three sides
     * get 0.
     */
    private static final float CHART_MARGIN_BOTTOM = 15f;

    protected final Activity activity;

    public ChartSetup(Activity activity){
        this.activity = activity;
    }

    /**
     * Called by attachMarker; each subclass chooses the marker's arrow offset.
     */
    abstract protected ChartMarkerView createMarker(MarkerContentProvider formatter);

    /* ************************************************************************
     *                               PRIVATE
     * ************************************************************************
     */
    private Description createDescription(){
        Description description = new Description();
        // An empty text leaves no visible description label.
        description.setText("");
        return description;
    }

    private int getSecondaryTextColor() {
        return ImageUtils.getColor2(activity, R.color.light_dark_text_secondary);
    }

    private float getTimelineTextSize() {
        return DisplayUtils.getDimensionSp(R.dimen.chart_timeline_text_size);
    }

    private void styleXAxis(XAxis xAxis){
        xAxis.setTextSize(getTimelineTextSize());
        xAxis.setTextColor(getSecondaryTextColor());
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setEnabled(true);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
    }

    /* ************************************************************************
     *                               PUBLIC
     * ************************************************************************
     */
    public void attachMarker(BarLineChartBase chart, MarkerContentProvider formatter){
        // The chart view must be set on the marker, because ChartMarkerView.refreshContent reads
        // the content rect through getChartView.
        MarkerView marker = createMarker(formatter);
        marker.setChartView(chart);
        chart.setMarker(marker);
        chart.setDrawMarkers(true);
    }

    /**
     * configureYAxis is called through the override, so subclass changes apply here. Only the left
     * axis is configured; the right axis gets setEnabled(false), as does the legend.
     */
    public void setupChart(BarLineChartBase chart){
        // Uses the application context for the string and the activity for the color.
        chart.setNoDataText(App.getAppContext().getString(R.string.dialog_timeline_no_data));
        chart.setNoDataTextColor(ImageUtils.getColor2(activity, R.color.light_dark_text_secondary));
        configureYAxis(chart.getAxisLeft());
        styleXAxis(chart.getXAxis());
        chart.getAxisRight().setEnabled(false);
        chart.setDescription(createDescription());
        chart.getLegend().setEnabled(false);
        chart.setExtraOffsets(0f, 0f, 0f, CHART_MARGIN_BOTTOM);
    }

    public void configureYAxis(YAxis axis) {
        axis.setTextSize(getTimelineTextSize());
        axis.setTextColor(getSecondaryTextColor());
        axis.setValueFormatter(new IntAxisFormatter());
        axis.setGranularityEnabled(true);
        // Granularity 1 keeps Y labels at least one unit apart.
        axis.setGranularity(1f);
        axis.setDrawAxisLine(false);
        axis.setGridColor(ImageUtils.getColor2(activity, R.color.grid_line_color));
    }

    public void setValueFormatter(BarLineChartBase chart, ValueFormatter formatter){
        // Only the X axis gets this formatter; LineChartSetup passes a DateAxisFormatter.
        chart.getXAxis().setValueFormatter(formatter);
    }
}
