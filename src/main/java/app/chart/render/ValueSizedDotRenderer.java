/*
 * Draws a filled circle at (xPos, yPos) for SizedDotEntry points, taking the radius and color
 * either from the entry or from ViewSettings depending on the index. Its selection logic matches
 * SizedDotRenderer case for case.
 */
package app.chart.render;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.chart.data.ChartPoint;
import app.chart.data.SizedDotEntry;
import ui.calendar.config.ViewSettings;

public class ValueSizedDotRenderer extends BaseRenderer{

    public ValueSizedDotRenderer(Paint basePaint, ViewSettings settings) {
        super(basePaint, settings);
    }

    public void draw(Canvas canvas, ChartPoint point, int i, int xPos, int yPos) {
        if (!(point instanceof SizedDotEntry))
            return;
        SizedDotEntry vEntry = (SizedDotEntry) point;
        float radius = settings.getStartOffset();
        int defaultColor = settings.getItemLimit();
        int primaryEntry = settings.getMinSize();
        int secondaryEntry = settings.getMaxSize();
        int highlightedEntry = settings.getLayoutMode();
        // Enabled: the getMaxSize index gets the entry's direct radius and color, and the
        // getMinSize index gets the reverse pair. Disabled: getMinSize gets the direct pair, and
        // getLayoutMode gets the reverse pair. Any other index keeps getStartOffset as the radius
        // and getItemLimit as the color.
        if(settings.isEnabled()){
            if(i == secondaryEntry){
                radius = vEntry.getRadius();
                defaultColor = vEntry.getColor();
            }
            else if(i == primaryEntry){
                radius = vEntry.getReverseRadius();
                defaultColor = vEntry.getReverseColor();
            }
        }
        else{
            if(i == primaryEntry){
                radius = vEntry.getRadius();
                defaultColor = vEntry.getColor();
            }
            else if(i == highlightedEntry){
                radius = vEntry.getReverseRadius();
                defaultColor = vEntry.getReverseColor();
            }
        }
        paint.setColor(defaultColor);
        canvas.drawCircle(xPos, yPos, radius, paint);
    }
}
