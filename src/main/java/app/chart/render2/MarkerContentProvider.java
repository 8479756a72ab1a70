/*
 * Supplies ChartMarkerView with the two text rows for a highlighted entry and with the color
 * resource used to tint the marker background.
 */
package app.chart.render2;

import com.github.mikephil.charting.data.Entry;

public interface MarkerContentProvider {

    /* ************************************************************************
     *                               PUBLIC
     * ************************************************************************
     */
    String firstRowText(Entry entry);

    String secondRowText(Entry entry);

    int getBackgroundColor();
}
