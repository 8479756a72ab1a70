/*
 * Root of this package's chart style interfaces; every other interface here extends it, directly
 * or through another. Besides label, text, colour, visibility, legend form and axis-position
 * getters, it covers entry lookup by index, by x value or by an x/y point, and a y range that
 * setRange changes. It also exposes a data set, a renderer and a marker that can be set and read
 * back.
 */
package app.chart.style;

import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import java.util.List;

import w1.i_2;

import x1.j_2;

public interface ChartStyle {
    String getLabel();

    float getTextSize();

    float getValueOffset();

    boolean isEnabled();

    d2.a_2 getDataSet();

    i_2.a_2 getLegendForm();

    float getFormSize();

    void setMarker(y1.e_2 markerView);

    int getEntryIndex(j_2 entry);

    y1.e_2 getMarker();

    int getColor();

    f2.c_2 getRenderer();

    int getEntryCount();

    boolean isVisibleInLegend();

    j_2 getEntryForXValue(float x, float closestToY, x1.i_2.a_2 rounding);

    float getYMin();

    Typeface getTypeface();

    j_2 getEntryForIndex(int index);

    boolean isHighlightEnabled();

    d2.a_2 getDataSetByIndex(int index);

    float getYMax();

    float getYOffset();

    int getColorAt(int index);

    boolean isVisible();

    float getCircleRadius();

    int getFillAlphaAt(int index);

    List getEntries();

    DashPathEffect getDashPathEffect();

    j_2 getEntryForXY(float x, float y);

    void setRange(float yMin, float yMax);

    boolean isDashed();

    w1.e_2.c_2 getAxisPosition();

    List getEntriesForXValue(float x);

    List getColors();
}
