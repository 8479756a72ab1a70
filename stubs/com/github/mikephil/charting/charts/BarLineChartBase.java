// Stand-in for MPAndroidChart 3.1.0 (com.github.PhilJay:MPAndroidChart), which is not served here.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

/** A chart with an x axis and a left/right y axis, drawing grid lines, labels, data and markers. */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    private boolean mCustomViewPortEnabled = false;
    protected float mXChartMin, mXChartMax, mYChartMin, mYChartMax;
    private Paint mLabelPaint;
    private Paint mGridPaint;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint = new Paint();
        mGridPaint.setStyle(Paint.Style.STROKE);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * Both dependencies get the left transformer here. MPAndroidChart keeps a separate transformer
     * for the right axis and returns it for RIGHT.
     */
    public Transformer getTransformer(YAxis.AxisDependency which) {
        return mLeftAxisTransformer;
    }

    /**
     * This stub always answers false. MPAndroidChart returns the inverted setting of the given
     * axis.
     */
    public boolean isInverted(YAxis.AxisDependency axis) {
        return false;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    /** Fixed offsets (in pixels) around the content; they replace the computed ones. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mCustomViewPortEnabled = true;
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
        prepareMatrix();
        invalidate();
    }

    protected float getXRangeExtra() {
        return 0f;
    }

    protected void calcMinMax() {
        float extra = getXRangeExtra();
        mXChartMin = mData.getXMin() - extra;
        mXChartMax = mData.getXMax() + extra;
        if (mXChartMax <= mXChartMin) {
            mXChartMin -= 1f;
            mXChartMax += 1f;
        }
        float dataMin = mData.getYMin();
        float dataMax = mData.getYMax();
        // Without a custom minimum, this stub takes the bottom as min(0, data minimum) and adds
        // 10% room at the top only, so data from 20 to 80 gives 0 to 88. MPAndroidChart's YAxis
        // pads both ends by its space settings, 10% by default, and does not pull the bottom to 0.
        mYChartMin = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : Math.min(0f, dataMin);
        float top = Math.max(dataMax, mYChartMin);
        float range = top - mYChartMin;
        mYChartMax = top + (range > 0 ? range * 0.1f : 1f);
    }

    protected void calculateOffsets() {
        if (mCustomViewPortEnabled) {
            return;
        }
        float pad = Utils.convertDpToPixel(10f);
        float left = pad;
        float bottom = pad;
        if (mAxisLeft.isEnabled()) {
            mLabelPaint.setTextSize(mAxisLeft.getTextSize());
            float width = 0f;
            for (float v : mAxisLeft.computeLabelValues(mYChartMin, mYChartMax)) {
                width = Math.max(width, mLabelPaint.measureText(mAxisLeft.getValueFormatter().getAxisLabel(v, mAxisLeft)));
            }
            left += width;
        }
        if (mXAxis.isEnabled()) {
            mLabelPaint.setTextSize(mXAxis.getTextSize());
            bottom += mLabelPaint.getFontSpacing();
        }
        mViewPortHandler.restrainViewPort(left + mExtraLeftOffset, pad + mExtraTopOffset,
                pad + mExtraRightOffset, bottom + mExtraBottomOffset);
    }

    protected void prepareMatrix() {
        mLeftAxisTransformer.prepareMatrixValuePx(mXChartMin, mXChartMax - mXChartMin,
                mYChartMax - mYChartMin, mYChartMin);
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null || mData.getEntryCount() == 0) {
            return;
        }
        calcMinMax();
        calculateOffsets();
        prepareMatrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            drawNoData(canvas);
            return;
        }
        notifyDataSetChanged();
        // Only the left axis and the x axis are drawn here, and the right axis and the legend
        // never are. MPAndroidChart draws both of those when they are enabled, which they are by
        // default.
        drawYAxis(canvas);
        drawXAxis(canvas);
        if (mRenderer != null) {
            mRenderer.drawData(canvas);
            if (valuesToHighlight()) {
                mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
                drawMarkers(canvas);
            }
        }
        drawDescription(canvas);
    }

    private void drawYAxis(Canvas canvas) {
        if (!mAxisLeft.isEnabled()) {
            return;
        }
        mLabelPaint.setTextSize(mAxisLeft.getTextSize());
        mLabelPaint.setColor(mAxisLeft.getTextColor());
        mLabelPaint.setTextAlign(Paint.Align.RIGHT);
        mGridPaint.setColor(mAxisLeft.getGridColor());
        float left = mViewPortHandler.contentLeft();
        for (float v : mAxisLeft.computeLabelValues(mYChartMin, mYChartMax)) {
            float y = mLeftAxisTransformer.yToPixel(v);
            if (mAxisLeft.isDrawGridLinesEnabled()) {
                canvas.drawLine(left, y, mViewPortHandler.contentRight(), y, mGridPaint);
            }
            canvas.drawText(mAxisLeft.getValueFormatter().getAxisLabel(v, mAxisLeft), left - Utils.convertDpToPixel(4f),
                    y + mLabelPaint.getTextSize() / 3f, mLabelPaint);
        }
        if (mAxisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(left, mViewPortHandler.contentTop(), left, mViewPortHandler.contentBottom(), mGridPaint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        mLabelPaint.setTextSize(mXAxis.getTextSize());
        mLabelPaint.setColor(mXAxis.getTextColor());
        mLabelPaint.setTextAlign(Paint.Align.LEFT);
        mGridPaint.setColor(mXAxis.getGridColor());
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float y = top ? mViewPortHandler.contentTop() - Utils.convertDpToPixel(4f)
                : mViewPortHandler.contentBottom() + mLabelPaint.getFontSpacing();
        for (float v : mXAxis.computeLabelValues(mXChartMin, mXChartMax)) {
            float x = mLeftAxisTransformer.xToPixel(v);
            if (mXAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mGridPaint);
            }
            String label = mXAxis.getValueFormatter().getAxisLabel(v, mXAxis);
            float width = mLabelPaint.measureText(label);
            float start = Math.max(0f, Math.min(getWidth() - width, x - width / 2f));
            canvas.drawText(label, start, y, mLabelPaint);
        }
    }

    private void drawMarkers(Canvas canvas) {
        if (mMarker == null || !mDrawMarkers) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
            Entry e = set == null ? null : set.getEntryForXValue(h.getX(), h.getY());
            if (e == null) {
                continue;
            }
            mMarker.refreshContent(e, h);
            mMarker.draw(canvas, h.getXPx(), h.getYPx());
        }
    }

    /** The entry nearest to the touched x, over all data sets. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) {
            return null;
        }
        float xValue = mLeftAxisTransformer.pixelToX(x);
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            Entry e = set.getEntryForXValue(xValue, Float.NaN);
            if (e != null && set.isHighlightEnabled() && Math.abs(e.getX() - xValue) < bestDistance) {
                bestDistance = Math.abs(e.getX() - xValue);
                best = new Highlight(e.getX(), e.getY(), i);
            }
        }
        return best;
    }

    /** A tap highlights the nearest entry, or clears the highlight when it is tapped again. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        // This stub handles only a finished tap, and mScaleXEnabled and mScaleYEnabled are never
        // read. MPAndroidChart's touch listener also drags, pinch-zooms and double-tap-zooms the
        // chart.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
            if (h == null || (valuesToHighlight() && h.equalTo(mIndicesToHighlight[0]))) {
                highlightValues(null);
            } else {
                highlightValues(new Highlight[]{h});
            }
            performClick();
        }
        return true;
    }
}
