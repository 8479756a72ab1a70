package app.chart.render2;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import f2.g_2;

/**
 * Draws bars and their highlights as paths with rounded top corners and square bottom corners,
 * using barRadius for both radii.
 */
public class BarRenderer extends e2.b_2 {

    private RectF barRect = new RectF();
    /**
     * Stays 0 until setBarRadius is called, which gives plain rectangles.
     */
    private int barRadius;

    public BarRenderer(a2.a_2 animator, u1.a_2 chartOptions, g_2 viewPortHandler) {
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
        // These hold absolute edge coordinates: width is rect.right and height is rect.bottom, not
        // sizes.
        float elevation = rect.top;
        float innerPosition = rect.left;
        float width = rect.right;
        float height = rect.bottom;
        Path mRectPath = new Path();
        // Negative radii are clamped to zero, so the path never turns back on itself.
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

        // Straight length of the top and bottom edges. Example: width 40 and radius 8 give 40 - 16
        // = 24. A radius clamped to half the width gives 0.
        float widthMinusCorners = (realWidth - (2 * rTopLeft));

        float heightMinusCorners = (realHeight - (2 * rTopRight));

        // Start at the right edge, below the top-right corner
        mRectPath.moveTo(width, elevation + rTopRight);

        // Top-right corner
        if (rightRounded) {
            // Relative quad: the control point is the corner itself, and it ends rTopLeft in from
            // the right edge on the top line.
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

        // The relative moves sum to zero on each axis, so close() only joins the start point to
        // itself.
        mRectPath.close(); 
        return mRectPath; 
    }

    @Override
    public void d(Canvas c, z1.c_2[] indices) {
        x1.a_2 barData = h.getBarData();

        for (z1.c_2 high : indices) {
            b2.a_2 set = (b2.a_2) barData.e(high.c());

            if (set == null || !set.W())
                continue;

            x1.c_2 e = (x1.c_2) set.q(high.g(), high.i());

            if (!h(e, set))
                continue;

            f2.e_2 trans = h.a(set.N());

            d.setColor(set.I());
            d.setAlpha(set.w());

            // The stacked branch is taken only for a non-negative stack index.
            boolean isStack = high.f() >= 0 && e.v();

            final float y1;
            final float y2;

            if (isStack) {
                if (h.e()) {
                    y1 = e.m();
                    y2 = -e.i();
                } else {
                    z1.e_2 range = e.p()[high.f()];

                    throw new NullPointerException();
                }
            } else {
                y1 = e.e();
                // Non-stacked bars reach from the entry value down to zero.
                y2 = 0.f;
            }

            l(e.h(), y1, y2, barData.s() / 2f, trans);

            m(high, this.i);

            // The highlight uses the same top-rounded shape as the bars.
            c.drawPath(createRoundedPath(i, barRadius, barRadius, true, true, false,false) , d);
        }
    }

    @Override
    protected void j(Canvas c, b2.a_2 dataSet, int index) {
        f2.e_2 trans = h.a(dataSet.N());

        l.setColor(dataSet.o());
        l.setStrokeWidth(f2.f_2.e(dataSet.z()));

        k.setColor(dataSet.b());

        final boolean drawBorder = dataSet.z() > 0.f;

        final float phaseX = b.c();
        final float phaseY = b.d();

        if (h.b()) {
            k.setColor(dataSet.b());

            final float barWidthHalf = h.getBarData().s() / 2.0f;
            // Example: 10 entries at phaseX 0.55 give (int) 5.5 = 5 bars. ceil of an int changes
            // nothing, and min caps the count at the entry count.
            final double count = Math.min(Math.ceil((int) (dataSet.S() * phaseX)), dataSet.S());

            for (int j = 0; j < count; j++) {
                float x = ((x1.c_2) dataSet.a0(j)).h();

                barRect.left = x - barWidthHalf;
                barRect.right = x + barWidthHalf;

                trans.l(barRect);

                // A failed right-edge check skips this bar. A failed left-edge check ends the
                // loop, so later bars are never checked.
                if (!a_5.y(barRect.right))
                    continue;

                if (!a_5.z(barRect.left))
                    break;

                barRect.top = a_5.j();
                barRect.bottom = a_5.f();

                // The background rounds all four corners, unlike the bar paths, which round only
                // the top.
                c.drawRoundRect(this.barRect, barRadius, barRadius, k);

            }
        }

        v1.b_2 buffer = j[index];
        buffer.b(phaseX, phaseY);
        buffer.g(index);
        buffer.h(h.d(dataSet.N()));
        buffer.f(h.getBarData().s());
        buffer.e(dataSet);

        trans.h(buffer.b);

        final boolean isSingleColor = dataSet.l().size() == 1;

        // With one color the paint is set once here; otherwise it is set for each bar inside the
        // loop.
        if (isSingleColor) {
            this.c.setColor(dataSet.U());
        }

        // The buffer holds four floats per bar (left, top, right, bottom), so j steps by 4 and j /
        // 4 is the bar index.
        for (int j = 0; j < buffer.c(); j += 4) {

            if (!a_5.y(buffer.b[j + 2]))
                continue;

            if (!a_5.z(buffer.b[j]))
                break;

            if (!isSingleColor) {
                // Set the color for the currently drawn value.
                this.c.setColor(dataSet.j0(j / 4));
            }

            dataSet.J();

            if (dataSet.x() != null) {
                dataSet.d0(j / 4);
                throw new NullPointerException();
            }

            c.drawPath(createRoundedPath(    new RectF(buffer.b[j],
                    buffer.b[j + 1],
                    buffer.b[j + 2],
                    buffer.b[j + 3]), barRadius, barRadius, true,true,false,false), this.c);

            // The border is drawn only for a positive z() width. It is drawn after the fill, so
            // the stroke sits on top of the fill's edge.
            if (drawBorder) {
                c.drawPath(createRoundedPath(new RectF(buffer.b[j],
                        buffer.b[j + 1],
                        buffer.b[j + 2],
                        buffer.b[j + 3]),barRadius,barRadius, true,true,false,false), l);
            }
        }

    }

    /**
     * Used for both radii. createRoundedPath clamps it to zero and to half the bar size, while
     * drawRoundRect receives it as given.
     */
    public void setBarRadius(int barRadius) {
        this.barRadius = barRadius;
    }
}
