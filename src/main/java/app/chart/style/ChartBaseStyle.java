/*
 * Adds an alpha value on top of the root chart style contract.
 */
package app.chart.style;

public interface ChartBaseStyle extends ChartStyle {
    int getAlpha();
}
