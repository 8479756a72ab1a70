package app.chart.render2;

import android.app.Activity;
import android.content.Context;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.allenix.showtracker2.R;

import app.images.ImageUtils;

public class BarChartSetup extends ChartSetup {


    /**
     * The context must be an Activity; any other Context throws ClassCastException here.
     */
    public BarChartSetup(Context context) {
        super((Activity) context);
    }

    private void styleBarDataSet(x1.b_2 series){
        series.l0(ImageUtils.getColor2(activity, R.color.primary));
        series.m0(false);
        series.v0(activity.getResources().getColor(R.color.primary_darker));
        series.z0(221);
    }

    @Override
    protected ChartMarkerView createMarker(MarkerContentProvider formatter) {
        return new ChartMarkerView(activity, formatter, 0);
    }

    @Override
    public void setupChart(BarLineChartBase chart) {
        // The base setup runs first, so the X-axis S(false) below replaces the S(true) set there.
        super.setupChart(chart);
        BarChart barChart = (BarChart) chart;
        barChart.setOnTouchListener(new ChartTouchListener());
        barChart.getXAxis().S(false);
        barChart.getAxisLeft().E(0);
        barChart.setScaleEnabled(false);

        // The custom renderer with corner radius 8 replaces the chart's own bar renderer.
        RoundedBarChartRenderer renderer = new RoundedBarChartRenderer(barChart, barChart.getAnimator(), barChart.getViewPortHandler());
        renderer.setBarRadius(8);
        barChart.setRenderer(renderer);
    }

    @Override
    public void configureYAxis(w1.i_2 axis) {
        super.configureYAxis(axis);
        axis.K(4);
    }

    /* ************************************************************************
     *                               PUBLIC
     * ************************************************************************
     */
    public void animate(BarChart chart){
        chart.f(750);
    }

    /**
     * Styles the series before data is built from it. The bar width factor is series.S() / 24 *
     * 0.9: S() = 24 gives 0.9, and S() = 12 gives 0.45.
     */
    public void showBarData(BarChart chart, x1.b_2 series){
        styleBarDataSet(series);
        chart.n(null);
        x1.a_2 data = new x1.a_2(series);
        data.t((float) (series.S() / 24.0) * 0.9f);
        chart.setData(data);
        chart.getXAxis().K(series.S());
        chart.postInvalidate();
        chart.u();
    }
}
