/*
 * Last link of the style chain: adds highlight line, dash, colour, text, offset and alpha
 * settings, a border flag, stepping, and transformer and fill-formatter getters to the fill style.
 */
package app.chart.style;

import android.graphics.DashPathEffect;

import x1.l_2;

public interface ChartHighlightStyle extends ChartFillStyle {
    float getHighlightLineWidth();

    DashPathEffect getHighlightDashPathEffect();

    int getHighlightColorAt(int i);

    boolean isDrawHighlightLines();

    float getHighlightTextSize();

    float getHighlightOffset();

    int getHighlightAlpha();

    y1.d_2 getTransformer();

    l_2.a_2 getFillFormatter();

    boolean isShowHighlightBorder();

    boolean isStepped();

    int getHighlightTextColor();
}
