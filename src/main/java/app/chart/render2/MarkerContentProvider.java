package app.chart.render2;

/**
 * getBackgroundColor must return a color resource id, since ChartMarkerView resolves it through
 * ContextCompat.getColor.
 */
public interface MarkerContentProvider {

    /* ************************************************************************
     *                               PUBLIC
     * ************************************************************************
     */
    String firstRowText(x1.j_2 entry);

    String secondRowText(x1.j_2 entry);

    int getBackgroundColor();
}
