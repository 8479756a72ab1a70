/*
 * Adds settings for circles, circle holes and a circle dash effect to the alpha-bearing style.
 */
package app.chart.style;

import android.graphics.DashPathEffect;

public interface ChartLineStyle extends ChartBaseStyle {
    float getCircleHoleRadius();

    boolean isDrawCircleHole();

    boolean isDrawCircles();

    DashPathEffect getCircleDashPathEffect();
}
