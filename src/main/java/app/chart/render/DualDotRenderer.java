/*
 * Draws a DualDotEntry as two circles: a background circle at (xPos, yPos) with the settings
 * radius, then a dot whose position and radius come from the entry. Points that are not a
 * DualDotEntry are skipped.
 */
package app.chart.render;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.chart.data.ChartPoint;
import app.chart.data.DualDotEntry;
import ui.calendar.config.Orientation;
import ui.calendar.config.ViewSettings;

public class DualDotRenderer extends BaseRenderer {

    public DualDotRenderer(Paint basePaint, ViewSettings settings) {
        super(basePaint, settings);
    }

    public void draw(Canvas canvas, ChartPoint point, int xPos, int yPos) {
        if(!(point instanceof DualDotEntry))
            return;
        DualDotEntry dEntry = (DualDotEntry) point;
        int backgroundColor = settings.getMaxLines();
        int dotColor = settings.getItemLimit();
        float radius = settings.getStartOffset();
        // The background is drawn first so that the dot paints over it.
        paint.setColor(backgroundColor);
        canvas.drawCircle(xPos, yPos, radius, paint);
        paint.setColor(dotColor);
        // HORIZONTAL uses the entry's width as x and its height as y; any other orientation swaps
        // them.
        if(settings.getOrientation() == Orientation.HORIZONTAL)
            canvas.drawCircle(dEntry.getWidth(), dEntry.getHeight(), dEntry.getRadius(), paint);
        else
            canvas.drawCircle(dEntry.getHeight(), dEntry.getWidth(), dEntry.getRadius(), paint);

    }
}
