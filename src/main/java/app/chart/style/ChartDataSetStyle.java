/*
 * Adds value drawing, labels, several colours and line width to the alpha-bearing style.
 */
package app.chart.style;

public interface ChartDataSetStyle extends ChartBaseStyle {
    boolean isDrawValues();

    String[] getLabels();

    int getValueColor();

    int getValueTextColor();

    int getHighlightColor();

    int getCircleColor();

    float getLineWidth();
}
