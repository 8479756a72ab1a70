package app.chart.render2;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;

import f2.g_2;

import app.images.ImageUtils;
import app.timeline.DateAxisFormatter;
import calendar.ListFlattener;
import options.DateRange;
import utils.DisplayUtils;

public class LineChartSetup extends ChartSetup {

    public LineChartSetup(Context context) {
        super((Activity) context);
    }

    /**
     * Counts distinct entry keys across all data sets, with a floor of 1 even when there are no
     * entries. Every data set must be an x1.l_2, or the cast throws.
     */
    private long countDistinctEntries(x1.k_2 dataProvider) {
        return Math.max(
                dataProvider.g().stream()
                .map(new CastFunction(x1.l_2.class))
                .map(new EntryValuesMapper())
                .flatMap(new ListFlattener())
                .map(new EntryKeyMapper())
                .distinct()
                .count(),
                1L);
    }

    /* ************************************************************************
     *                               PRIVATE
     * ************************************************************************
     */
    private void onLayoutChanged(LineChart chart, long distinctEntries,
                                 View view, int left, int top, int right, int bottom,
                                 int oldLeft, int oldTop, int oldRight, int oldBottom) {
        updateXAxisLabels(chart, distinctEntries);
    }

    /**
     * Keeps the current left, top and bottom offsets and replaces only the right one with 10 dp.
     * showLineData runs this after setData.
     */
    private void applyViewPortOffsets(LineChart chart) {
        g_2 viewPort = chart.getViewPortHandler();
        float offsetLeft = viewPort.F();
        float offsetTop = viewPort.H();
        float offsetRight = DisplayUtils.dpToPx(10f);
        float offsetBottom = viewPort.E();
        chart.T(offsetLeft, offsetTop, offsetRight, offsetBottom);
    }

    /* ************************************************************************
     *                               PRIVATE
     * ************************************************************************
     */
    private void addLayoutListener(LineChart chart, long distinctEntries) {
        chart.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                onLayoutChanged(chart, distinctEntries, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
    }

    /**
     * Labels are computed now and again on every layout change, because the content width depends
     * on layout.
     */
    private void initChart(LineChart chart, DateRange range, long distinctEntries) {
        DateAxisFormatter formatter = new DateAxisFormatter(range);
        setValueFormatter(chart, formatter);
        addLayoutListener(chart, distinctEntries);
        updateXAxisLabels(chart, distinctEntries);
    }

    /**
     * Allows one label per 80 dp of content width, using integer division, capped at the distinct
     * count. For example, 320 dp gives 4 labels, and with 2 distinct entries that drops to 2.
     */
    private void updateXAxisLabels(LineChart chart, long distinctEntries) {
        int chartWidth = (int) (chart.getContentRect().right - chart.getContentRect().left);
        //determine labels amount based on row element width
        long labelAmount = DisplayUtils.pxToDp(chartWidth) / 80;
        labelAmount = labelAmount >= distinctEntries ? distinctEntries : labelAmount;
        // A single label is raised to 3, which can exceed the distinct count. A count of 0 is left
        // as is.
        if(labelAmount == 1)
            labelAmount = 3;
        chart.getXAxis().L((int) labelAmount, true);
        chart.invalidate();
    }

    @Override
    protected ChartMarkerView createMarker(MarkerContentProvider formatter) {
        // 4 dp is passed as the arrow height, whereas bar charts pass 0.
        float yOffset = DisplayUtils.dpToPx(4f);
        return new ChartMarkerView(activity, formatter, yOffset);
    }

    /* ************************************************************************
     *                               PUBLIC
     * ************************************************************************
     */
    public void showLineData(LineChart chart, x1.k_2 dataProvider, DateRange range) {
        // The formatter and label count are set before the data, and the viewport offsets after
        // it.
        long distinctEntries = countDistinctEntries(dataProvider);
        initChart(chart, range, distinctEntries);
        chart.setData(dataProvider);
        applyViewPortOffsets(chart);
        chart.postInvalidate();
        chart.u();
    }

    /**
     * The line and the circles take their color from the same resource id.
     */
    public void styleLineDataSet(x1.l_2 dataSet, int colorResId) {
        dataSet.z0(2f);
        dataSet.l0(ImageUtils.getColor2(activity, colorResId));
        dataSet.E0(true);
        dataSet.C0(4f);
        dataSet.B0(ImageUtils.getColor2(activity, colorResId));
        dataSet.D0(false);
        dataSet.m0(false);
        dataSet.w0(false);
        dataSet.n0(true);
    }
}
