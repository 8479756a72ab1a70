/*
 * Adds fill settings (drawable, colour, alpha, line width and an on/off flag) to the line style.
 */
package app.chart.style;

import android.graphics.drawable.Drawable;

public interface ChartFillStyle extends ChartLineStyle {
    Drawable getFillDrawable();

    int getFillColor();

    boolean isDrawFilled();

    int getFillAlpha();

    float getFillLineWidth();
}
