/*
 * Draws bar charts with rounded top corners by replacing the base renderer's data-set and
 * highlight drawing with path drawing. drawDataSet can first paint full-height shadow rectangles.
 * It then fills the per-set bar buffer, converts it to pixels and draws each visible bar through
 * createRoundedPath, adding a border when the set's border width is positive. drawHighlighted
 * works out the highlighted bar's value range, lets the base class turn it into a pixel rectangle,
 * and draws the same shape with the highlight paint. Both read barRadius, which stays 0 (square
 * corners) until setBarRadius is called.
 */
package app.chart.render2;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.highlight.Range;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarRenderer extends BarChartRenderer {

    /**
     * Scratch rectangle reused for every shadow bar, so the shadow loop allocates no RectF per
     * entry; only left and right are set before the pixel transform, and top and bottom after it.
     */
    private RectF barRect = new RectF();
    /**
     * Corner radius in pixels, passed as both the horizontal and vertical radius for bars and
     * highlights.
     */
    private int barRadius;

    public BarRenderer(BarDataProvider animator, ChartAnimator chartOptions, ViewPortHandler viewPortHandler) {
        super(animator, chartOptions, viewPortHandler);
    }

    /**
     * Builds a rectangle path whose corners are rounded where the matching flag is set
     * (leftRounded: top-left, rightRounded: top-right, flatflag: bottom-right, arrowFlag: bottom-left).
     * rTopLeft is the horizontal and rTopRight the vertical corner radius.
     */
    private Path createRoundedPath(
      RectF rect, float rTopLeft, float rTopRight, boolean leftRounded, boolean rightRounded, boolean flatflag,
      boolean arrowFlag
    ) {
        // Despite their names, width and height hold the right and bottom edge coordinates; the
        // actual sizes are computed below as realWidth and realHeight.
        float elevation = rect.top;
        float innerPosition = rect.left;
        float width = rect.right;
        float height = rect.bottom;
        Path mRectPath = new Path();
        if (rTopLeft < 0)
            rTopLeft = 0;
        if (rTopRight < 0)
            rTopRight = 0;
        float realWidth  = width   - innerPosition;
        float realHeight = height  - elevation;

        // The radii never exceed half of the rectangle's size
        if (rTopLeft > realWidth / 2)
            rTopLeft = realWidth / 2;
        if (rTopRight > realHeight / 2)
            rTopRight = realHeight / 2;

        float widthMinusCorners = (realWidth - (2 * rTopLeft));

        float heightMinusCorners = (realHeight - (2 * rTopRight));

        // Start at the right edge, below the top-right corner
        mRectPath.moveTo(width, elevation + rTopRight);

        // Top-right corner
        if (rightRounded) {
            // Each corner is either a quadratic curve with its control point on the square corner,
            // or two straight segments with the same offsets, so whatever the flags the pen
            // returns to the start point before close.
            mRectPath.rQuadTo(0, -rTopRight, -rTopLeft, -rTopRight);
        } else {
            mRectPath.rLineTo(0, -rTopRight);
            mRectPath.rLineTo(-rTopLeft, 0);
        }

        // Top
        mRectPath.rLineTo(-widthMinusCorners, 0);

        // Top-left corner
        if (leftRounded) {
            mRectPath.rQuadTo(-rTopLeft, 0, -rTopLeft, rTopRight);
        } else {
            mRectPath.rLineTo(-rTopLeft, 0);
            mRectPath.rLineTo(0, rTopRight);
        }

        // Left side down
        mRectPath.rLineTo(0, heightMinusCorners);

        // Bottom-left corner
        if (arrowFlag) {
            mRectPath.rQuadTo(0, rTopRight, rTopLeft, rTopRight);
        } else {
            mRectPath.rLineTo(0, rTopRight);
            mRectPath.rLineTo(rTopLeft, 0);
        }

        // Bottom
        mRectPath.rLineTo(widthMinusCorners, 0);

        // Bottom-right corner
        if (flatflag) {
            mRectPath.rQuadTo(rTopLeft, 0, rTopLeft, -rTopRight);
        } else {
            mRectPath.rLineTo(rTopLeft, 0);
            mRectPath.rLineTo(0, -rTopRight);
        }

        // Right side up
        mRectPath.rLineTo(0, -heightMinusCorners);

        mRectPath.close(); 
        return mRectPath; 
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData barData = mChart.getBarData();

        // Each highlight is resolved to its data set and then to the entry at its x and y; sets
        // that are missing or have highlighting turned off are skipped.
        for (Highlight high : indices) {
            IBarDataSet set = (IBarDataSet) barData.getDataSetByIndex(high.getDataSetIndex());

            if (set == null || !set.isHighlightEnabled())
                continue;

            BarEntry e = (BarEntry) set.getEntryForXValue(high.getX(), high.getY());

            if (!isInBoundsX(e, set))
                continue;

            Transformer trans = mChart.getTransformer(set.getAxisDependency());

            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setAlpha(set.getHighLightAlpha());

            // A bar counts as stacked only when the highlight names a stack index and the entry
            // holds stacked values.
            boolean isStack = high.getStackIndex() >= 0 && e.isStacked();

            final float y1;
            final float y2;

            if (isStack) {
                if (mChart.isHighlightFullBarEnabled()) {
                    // For the full stack the range runs from the negated negative sum to the
                    // positive sum; for values 3, -2 and 4 that is -2 to 7.
                    y1 = e.getPositiveSum();
                    y2 = -e.getNegativeSum();
                } else {
                    Range range = e.getRanges()[high.getStackIndex()];

                    throw new NullPointerException();
                }
            } else {
                // A plain bar is highlighted from 0 up to its value.
                y1 = e.getY();
                y2 = 0.f;
            }

            // The base class fills its own mBarRect, not barRect, with the pixel rectangle
            // spanning half the bar width on each side of x; setHighlightDrawPos then records the
            // draw position on the highlight from that rectangle.
            prepareBarHighlight(e.getX(), y1, y2, barData.getBarWidth() / 2f, trans);

            setHighlightDrawPos(high, this.mBarRect);

            // The highlight uses the same rounded-top, square-bottom shape that drawDataSet draws
            // for the bars.
            c.drawPath(createRoundedPath(mBarRect, barRadius, barRadius, true, true, false,false) , mHighlightPaint);
        }
    }

    @Override
    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

        // The border width is stored in dp and converted to pixels for the stroke, while the
        // unconverted value decides whether a border is drawn at all.
        mBarBorderPaint.setColor(dataSet.getBarBorderColor());
        mBarBorderPaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getBarBorderWidth()));

        mShadowPaint.setColor(dataSet.getBarShadowColor());

        final boolean drawBorder = dataSet.getBarBorderWidth() > 0.f;

        // phaseX limits how many entries are drawn, and phaseY scales bar heights through the
        // buffer.
        final float phaseX = mAnimator.getPhaseX();
        final float phaseY = mAnimator.getPhaseY();

        if (mChart.isDrawBarShadowEnabled()) {
            mShadowPaint.setColor(dataSet.getBarShadowColor());

            final float barWidthHalf = mChart.getBarData().getBarWidth() / 2.0f;
            // Example: 10 entries at phaseX 0.55 give ceil(5.5) = 6 bars, and min caps the count
            // at the entry count.
            final double count = Math.min(Math.ceil(dataSet.getEntryCount() * phaseX), dataSet.getEntryCount());

            for (int j = 0; j < count; j++) {
                float x = ((BarEntry) dataSet.getEntryForIndex(j)).getX();

                barRect.left = x - barWidthHalf;
                barRect.right = x + barWidthHalf;

                // Left and right go from x values to pixels. Bars whose right edge is left of the
                // content area are skipped, and the first bar whose left edge lies past the right
                // edge ends the loop, which relies on entries sorted by x.
                trans.rectValueToPixel(barRect);

                if (!mViewPortHandler.isInBoundsLeft(barRect.right))
                    continue;

                if (!mViewPortHandler.isInBoundsRight(barRect.left))
                    break;

                // Shadows always fill the full content height, whatever the bar's value.
                barRect.top = mViewPortHandler.contentTop();
                barRect.bottom = mViewPortHandler.contentBottom();

                c.drawRoundRect(this.barRect, barRadius, barRadius, mShadowPaint);

            }
        }

        // Each data set owns the buffer at its index. After feed it holds four floats per bar
        // (left, top, right, bottom) in value units, which the next call converts to pixels in
        // place.
        BarBuffer buffer = mBarBuffers[index];
        buffer.setPhases(phaseX, phaseY);
        buffer.setDataSet(index);
        buffer.setInverted(mChart.isInverted(dataSet.getAxisDependency()));
        buffer.setBarWidth(mChart.getBarData().getBarWidth());
        buffer.feed(dataSet);

        trans.pointValuesToPixel(buffer.buffer);

        // With a single color the paint is set once before the loop; otherwise each bar picks its
        // color by index.
        final boolean isSingleColor = dataSet.getColors().size() == 1;

        if (isSingleColor) {
            this.mRenderPaint.setColor(dataSet.getColor());
        }

        // j steps over one bar's four coordinates, so j / 4 is the bar index: j = 8 is bar 2, read
        // from buffer slots 8 to 11.
        for (int j = 0; j < buffer.size(); j += 4) {

            // Same culling as for shadows, using the right edge in slot j + 2 and the left edge in
            // slot j.
            if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2]))
                continue;

            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j]))
                break;

            if (!isSingleColor) {
                // Set the color for the currently drawn value.
                this.mRenderPaint.setColor(dataSet.getColor(j / 4));
            }

            dataSet.getGradientColor();

            if (dataSet.getGradientColors() != null) {
                dataSet.getGradientColor(j / 4);
                throw new NullPointerException();
            }

            // Each bar is a path with rounded top and square bottom corners, and createRoundedPath
            // clamps the radius for each bar's size.
            c.drawPath(createRoundedPath(    new RectF(buffer.buffer[j],
                    buffer.buffer[j + 1],
                    buffer.buffer[j + 2],
                    buffer.buffer[j + 3]), barRadius, barRadius, true,true,false,false), this.mRenderPaint);

            // The border is drawn only for a positive border width. It is drawn after the fill, so
            // the stroke sits on top of the fill's edge.
            if (drawBorder) {
                c.drawPath(createRoundedPath(new RectF(buffer.buffer[j],
                        buffer.buffer[j + 1],
                        buffer.buffer[j + 2],
                        buffer.buffer[j + 3]),barRadius,barRadius, true,true,false,false), mBarBorderPaint);
            }
        }

    }

    /**
     * Read at draw time, so the value applies to the next draw; it is in pixels because
     * createRoundedPath compares it with pixel sizes.
     */
    public void setBarRadius(int barRadius) {
        this.barRadius = barRadius;
    }
}
