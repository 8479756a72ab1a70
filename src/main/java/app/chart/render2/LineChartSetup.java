/*
 * Sets up a line chart of dated values. showLineData counts the distinct X keys, installs a date
 * formatter and a layout listener, sets the data and then fixes the viewport offsets. The X label
 * count comes from the content width and the distinct key count. It is computed once right away
 * and again on every layout change.
 */
package app.chart.render2;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import com.github.mikephil.charting.utils.ViewPortHandler;

import app.images.ImageUtils;
import app.timeline.DateAxisFormatter;
import calendar.ListFlattener;
import options.DateRange;
import utils.DisplayUtils;

public class LineChartSetup extends ChartSetup {

    public LineChartSetup(Context context) {
        // The context is cast to Activity, so any other kind of context throws.
        super((Activity) context);
    }

    /**
     * Counts distinct entry keys across all data sets, with a floor of 1 even when there are no
     * entries. Every data set must be a LineDataSet, or the cast throws.
     */
    private long countDistinctEntries(LineData dataProvider) {
        // Each set is cast, turned into its entry values, flattened and mapped to a key. Duplicate
        // keys collapse across sets, so two sets sharing the same X keys count them once.
        return Math.max(
                dataProvider.getDataSets().stream()
                .map(new CastFunction(LineDataSet.class))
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
        // Only the chart and the captured count are used; the new and old bounds are ignored.
        updateXAxisLabels(chart, distinctEntries);
    }

    private void applyViewPortOffsets(LineChart chart) {
        ViewPortHandler viewPort = chart.getViewPortHandler();
        float offsetLeft = viewPort.offsetLeft();
        float offsetTop = viewPort.offsetTop();
        // Left, top and bottom keep the viewport's current offsets, and only the right side is
        // fixed at 10 dp. setViewPortOffsets also switches the chart to these fixed offsets
        // instead of calculating them itself.
        float offsetRight = DisplayUtils.dpToPx(10f);
        float offsetBottom = viewPort.offsetBottom();
        chart.setViewPortOffsets(offsetLeft, offsetTop, offsetRight, offsetBottom);
    }

    /* ************************************************************************
     *                               PRIVATE
     * ************************************************************************
     */
    private void addLayoutListener(LineChart chart, long distinctEntries) {
        // The lambda captures distinctEntries, so this listener always uses the count from the
        // call that added it.
        chart.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                onLayoutChanged(chart, distinctEntries, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
    }

    private void initChart(LineChart chart, DateRange range, long distinctEntries) {
        DateAxisFormatter formatter = new DateAxisFormatter(range);
        setValueFormatter(chart, formatter);
        addLayoutListener(chart, distinctEntries);
        // Runs once now, before setData, using the current content rect; the listener repeats it
        // after each layout.
        updateXAxisLabels(chart, distinctEntries);
    }

    private void updateXAxisLabels(LineChart chart, long distinctEntries) {
        int chartWidth = (int) (chart.getContentRect().right - chart.getContentRect().left);
        //determine labels amount based on row element width
        long labelAmount = DisplayUtils.pxToDp(chartWidth) / 80;
        // Clamps the count to the number of distinct keys, and a result of 1 becomes 3. Example:
        // 400 dp wide gives 5, cut to 2 when only 2 keys exist. 100 dp gives 1, which becomes 3.
        // Widths under 80 dp give 0, which stays 0.
        labelAmount = labelAmount >= distinctEntries ? distinctEntries : labelAmount;
        if(labelAmount == 1)
            labelAmount = 3;
        // The second argument forces exactly this many labels.
        chart.getXAxis().setLabelCount((int) labelAmount, true);
        chart.invalidate();
    }

    @Override
    protected ChartMarkerView createMarker(MarkerContentProvider formatter) {
        // Line markers get a 4 dp arrow offset, which ChartMarkerView passes to getOffsetY.
        float yOffset = DisplayUtils.dpToPx(4f);
        return new ChartMarkerView(activity, formatter, yOffset);
    }

    /* ************************************************************************
     *                               PUBLIC
     * ************************************************************************
     */
    public void showLineData(LineChart chart, LineData dataProvider, DateRange range) {
        // Counted from the provider before it is set on the chart.
        long distinctEntries = countDistinctEntries(dataProvider);
        initChart(chart, range, distinctEntries);
        chart.setData(dataProvider);
        // Runs after setData, so the copied left, top and bottom offsets come from the chart with
        // its data set.
        applyViewPortOffsets(chart);
        chart.postInvalidate();
        chart.notifyDataSetChanged();
    }

    /**
     * Line and circles share one color resource. Circles are solid with radius 4 and no hole,
     * values are hidden, and a highlight shows only the vertical indicator.
     */
    public void styleLineDataSet(LineDataSet dataSet, int colorResId) {
        dataSet.setLineWidth(2f);
        dataSet.setColor(ImageUtils.getColor2(activity, colorResId));
        dataSet.setDrawCircles(true);
        dataSet.setCircleRadius(4f);
        dataSet.setCircleColor(ImageUtils.getColor2(activity, colorResId));
        dataSet.setDrawCircleHole(false);
        dataSet.setDrawValues(false);
        dataSet.setDrawHorizontalHighlightIndicator(false);
        dataSet.setHighlightEnabled(true);
    }
}
