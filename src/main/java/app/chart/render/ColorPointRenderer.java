/*
 * Draws a single filled circle at (xPos, yPos) for a ColorPointEntry, with its color taken from
 * the entry or from ViewSettings according to the point's index. Other ChartPoint types return
 * without drawing.
 */
package app.chart.render;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.chart.data.ChartPoint;
import app.chart.data.ColorPointEntry;
import ui.calendar.config.ViewSettings;

public class ColorPointRenderer extends BaseRenderer {

    public ColorPointRenderer(Paint basePaint, ViewSettings settings) {
        super(basePaint, settings);
    }

    public void draw(Canvas canvas, ChartPoint point, int i, int xPos, int yPos) {
        if(!(point instanceof ColorPointEntry))
            return;
        ColorPointEntry cEntry = (ColorPointEntry) point;
        float radius = settings.getStartOffset();
        int defaultColor = settings.getItemLimit();
        int primaryEntry = settings.getMinSize();
        int secondaryEntry = settings.getMaxSize();
        int highlightedEntry = settings.getLayoutMode();
        // When enabled, the getMaxSize index takes getColor and the getMinSize index takes
        // getReverseColor. When disabled, getMinSize takes getColor and getLayoutMode takes
        // getReverseColor. Every other index keeps the getItemLimit value, and the radius stays at
        // getStartOffset.
        if(settings.isEnabled()){
            if(i == secondaryEntry)
                defaultColor = cEntry.getColor();
            else if(i == primaryEntry)
                defaultColor = cEntry.getReverseColor();
        }
        else{
            if(i == primaryEntry)
                defaultColor = cEntry.getColor();
            else if(i == highlightedEntry)
                defaultColor = cEntry.getReverseColor();
        }
        paint.setColor(defaultColor);
        canvas.drawCircle(xPos, yPos, radius, paint);
    }
}
