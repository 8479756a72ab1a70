package app.chart.render2;

import android.app.Activity;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.allenix.showtracker2.App;
import com.allenix.showtracker2.R;

import app.images.ImageUtils;
import app.timeline.IntAxisFormatter;
import utils.DisplayUtils;
import w1.g_2;

/**
 * Shared chart styling. Subclasses supply the marker view and may extend configureYAxis.
 */
public abstract class ChartSetup {
    /**
     * Used as the bottom offset in setupChart; the other three sides get 0.
     */
    private static final float CHART_MARGIN_BOTTOM = 15f;

    protected final Activity activity;

    public ChartSetup(Activity activity){
        this.activity = activity;
    }

    abstract protected ChartMarkerView createMarker(MarkerContentProvider formatter);

    /* ************************************************************************
     *                               PRIVATE
     * ************************************************************************
     */
    private w1.c_2 createDescription(){
        w1.c_2 description = new w1.c_2();
        description.m("");
        return description;
    }

    private int getSecondaryTextColor() {
        return ImageUtils.getColor2(activity, R.color.light_dark_text_secondary);
    }

    private float getTimelineTextSize() {
        return DisplayUtils.getDimensionSp(R.dimen.chart_timeline_text_size);
    }

    private void styleXAxis(w1.h_2 xAxis){
        xAxis.i(getTimelineTextSize());
        xAxis.h(getSecondaryTextColor());
        xAxis.T(w1.h_2.a_2.BOTTOM);
        xAxis.g(true);
        xAxis.S(true);
        xAxis.I(true);
        xAxis.H(1f);
        xAxis.G(false);
    }

    /* ************************************************************************
     *                               PUBLIC
     * ************************************************************************
     */
    public void attachMarker(BarLineChartBase chart, MarkerContentProvider formatter){
        g_2 marker = createMarker(formatter);
        marker.setChartView(chart);
        chart.setMarker(marker);
        chart.setDrawMarkers(true);
    }

    /**
     * configureYAxis is called through the override, so subclass changes apply here. Only the left
     * axis is configured; the right axis gets g(false), as does the legend.
     */
    public void setupChart(BarLineChartBase chart){
        chart.setNoDataText(App.getAppContext().getString(R.string.dialog_timeline_no_data));
        chart.setNoDataTextColor(ImageUtils.getColor2(activity, R.color.light_dark_text_secondary));
        configureYAxis(chart.getAxisLeft());
        styleXAxis(chart.getXAxis());
        chart.getAxisRight().g(false);
        chart.setDescription(createDescription());
        chart.getLegend().g(false);
        chart.v(0f, 0f, 0f, CHART_MARGIN_BOTTOM);
    }

    /**
     * Overridable: BarChartSetup calls this first, then adds its own setting.
     */
    public void configureYAxis(w1.i_2 axis) {
        axis.i(getTimelineTextSize());
        axis.h(getSecondaryTextColor());
        axis.O(new IntAxisFormatter());
        axis.I(true);
        axis.H(1f);
        axis.F(false);
        axis.J(ImageUtils.getColor2(activity, R.color.grid_line_color));
    }

    /**
     * Despite the name, the formatter is applied to the X axis only.
     */
    public void setValueFormatter(BarLineChartBase chart, y1.e_2 formatter){
        chart.getXAxis().O(formatter);
    }
}
