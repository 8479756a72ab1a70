/*
 * Draws a filled circle at (xPos, yPos) for a SizedDotEntry. For the selected indices the radius
 * and color come from the entry; for all others they come from ViewSettings. Other point types are
 * skipped.
 */
package app.chart.render;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.chart.data.ChartPoint;
import app.chart.data.SizedDotEntry;
import ui.calendar.config.ViewSettings;

public class SizedDotRenderer extends BaseRenderer{

    public SizedDotRenderer(Paint basePaint, ViewSettings settings) {
        super(basePaint, settings);
    }

    public void draw(Canvas canvas, ChartPoint point, int i, int xPos, int yPos) {
        if(!(point instanceof SizedDotEntry))
            return;
        SizedDotEntry sEntry = (SizedDotEntry) point;
        float radius = settings.getStartOffset();
        int defaultColor = settings.getItemLimit();
        int primaryEntry = settings.getMinSize();
        int secondaryEntry = settings.getMaxSize();
        int highlightedEntry = settings.getLayoutMode();
        // When enabled, the getMaxSize index uses getRadius and getColor, and the getMinSize index
        // uses the reverse values. When disabled, getMinSize uses the direct values and
        // getLayoutMode the reverse ones. The first matching check wins, so if two indices are
        // equal only the earlier branch applies.
        if(settings.isEnabled()){
            if(i == secondaryEntry){
                radius = sEntry.getRadius();
                defaultColor = sEntry.getColor();
            }
            else if(i == primaryEntry){
                radius = sEntry.getReverseRadius();
                defaultColor = sEntry.getReverseColor();
            }
        }
        else{
            if(i == primaryEntry){
                radius = sEntry.getRadius();
                defaultColor = sEntry.getColor();
            }
            else if(i == highlightedEntry){
                radius = sEntry.getReverseRadius();
                defaultColor = sEntry.getReverseColor();
            }
        }
        paint.setColor(defaultColor);
        canvas.drawCircle(xPos, yPos, radius, paint);
    }
}
