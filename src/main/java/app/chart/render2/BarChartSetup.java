/*
 * Configures an MPAndroidChart BarChart on top of the shared ChartSetup defaults. It installs
 * ChartTouchListener and a BarRenderer with bar radius 8, pins the left axis at zero and turns off
 * scaling. showBarData styles a data set, wraps it in BarData with a width derived from its entry
 * count, and then refreshes the chart.
 */
package app.chart.render2;

import android.app.Activity;
import android.content.Context;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.allenix.showtracker2.R;

import app.images.ImageUtils;

public class BarChartSetup extends ChartSetup {


    public BarChartSetup(Context context) {
        // The context is cast to Activity, so passing any other kind of Context throws
        // ClassCastException.
        super((Activity) context);
    }

    private void styleBarDataSet(BarDataSet series){
        series.setColor(ImageUtils.getColor2(activity, R.color.primary));
        series.setDrawValues(false);
        series.setHighLightColor(activity.getResources().getColor(R.color.primary_darker));
        // An alpha of 221 out of 255 for the highlight.
        series.setHighLightAlpha(221);
    }

    @Override
    protected ChartMarkerView createMarker(MarkerContentProvider formatter) {
        // Bar markers get no arrow offset, so getOffsetY adds nothing beyond the marker height.
        return new ChartMarkerView(activity, formatter, 0);
    }

    @Override
    public void setupChart(BarLineChartBase chart) {
        // The base setup runs first, so the X-axis setAvoidFirstLastClipping(false) below replaces the true set there.
        super.setupChart(chart);
        BarChart barChart = (BarChart) chart;
        barChart.setOnTouchListener(new ChartTouchListener());
        barChart.getXAxis().setAvoidFirstLastClipping(false);
        barChart.getAxisLeft().setAxisMinimum(0);
        // Turns off scaling on both axes.
        barChart.setScaleEnabled(false);

        // The renderer is built from the chart's own animator and viewport handler. It replaces
        // the default renderer only after the base setup has run.
        BarRenderer renderer = new BarRenderer(barChart, barChart.getAnimator(), barChart.getViewPortHandler());
        renderer.setBarRadius(8);
        barChart.setRenderer(renderer);
    }

    @Override
    public void configureYAxis(YAxis axis) {
        super.configureYAxis(axis);
        // Four labels on the left axis; the granularity of 1 from the base still applies.
        axis.setLabelCount(4);
    }

    /* ************************************************************************
     *                               PUBLIC
     * ************************************************************************
     */
    public void animate(BarChart chart){
        // Animates the Y values over 750 ms.
        chart.animateY(750);
    }

    /**
     * Styles the series before data is built from it. The bar width factor is series.getEntryCount() / 24 *
     * 0.9: a count of 24 gives 0.9, and 12 gives 0.45.
     */
    public void showBarData(BarChart chart, BarDataSet series){
        styleBarDataSet(series);
        // Any current highlight is cleared before the new data replaces the old.
        chart.highlightValues(null);
        BarData data = new BarData(series);
        data.setBarWidth((float) (series.getEntryCount() / 24.0) * 0.9f);
        chart.setData(data);
        // One X label per entry.
        chart.getXAxis().setLabelCount(series.getEntryCount());
        chart.postInvalidate();
        chart.notifyDataSetChanged();
    }
}
