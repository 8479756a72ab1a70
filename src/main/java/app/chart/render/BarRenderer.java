/*
 * Draws one filled circle for a BarEntry, taking its color and its position along the orientation
 * axis from ViewSettings and the point's index i. Points of any other type are ignored. The
 * inherited paint is recolored on each call, so it keeps the color of the last point drawn.
 */
package app.chart.render;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.chart.data.BarEntry;
import app.chart.data.ChartPoint;
import ui.calendar.config.Orientation;
import ui.calendar.config.ViewSettings;

public class BarRenderer extends BaseRenderer {

    public BarRenderer(Paint basePaint, ViewSettings settings) {
        super(basePaint, settings);
    }

    /**
     * When isEnabled is true, the getMaxSize index keeps the base color and coordinate; when it is
     * false, the getLayoutMode index does. Every other index gets the getMaxLines color, and the
     * getMinSize index also switches to getReverseCoordinate. Example: enabled, with i equal to
     * getMinSize but not getMaxSize, gives the reverse coordinate and the getMaxLines color.
     */
    public void draw(Canvas canvas, ChartPoint point, int i, int xPos, int yPos) {
        if (!(point instanceof BarEntry))
            return;
        BarEntry bEntry = (BarEntry) point;
        int defaultColor = settings.getItemLimit();
        int fillColor = settings.getMaxLines();
        int radius = settings.getStartOffset();
        int primaryIndex = settings.getMinSize();
        int secondaryIndex = settings.getMaxSize();
        int highlightedIndex = settings.getLayoutMode();
        int index = bEntry.getCoordinate();
        if(settings.isEnabled()){
            if(i == secondaryIndex)
                index = bEntry.getCoordinate();
            else {
                if(i == primaryIndex)
                    index = bEntry.getReverseCoordinate();
                defaultColor = fillColor;
            }
        }
        else{
            if(i == highlightedIndex)
                index = bEntry.getCoordinate();
            else {
                if(i == primaryIndex)
                    index = bEntry.getReverseCoordinate();
                defaultColor = fillColor;
            }
        }
        paint.setColor(defaultColor);
        // HORIZONTAL puts the chosen coordinate on x and keeps yPos fixed; any other orientation
        // keeps xPos and uses the coordinate as y.
        if(settings.getOrientation() == Orientation.HORIZONTAL)
            canvas.drawCircle(index, yPos, radius, paint);
        else
            canvas.drawCircle(xPos, index, radius, paint);
    }
}
