/*
 * Draws a PointDotEntry as a background circle at (xPos, yPos), then a second circle of the same
 * radius in the point color. The second circle is moved along the orientation axis to the entry's
 * coordinate. Other point types draw nothing.
 */
package app.chart.render;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.chart.data.ChartPoint;
import app.chart.data.PointDotEntry;
import ui.calendar.config.Orientation;
import ui.calendar.config.ViewSettings;

public class PointDotRenderer extends BaseRenderer {

    public PointDotRenderer(Paint basePaint, ViewSettings settings) {
        super(basePaint, settings);
    }

    public void draw(Canvas canvas, ChartPoint point, int xPos, int yPos) {
        if(!(point instanceof PointDotEntry))
            return;
        PointDotEntry pEntry = (PointDotEntry) point;
        int indexOfPoint = pEntry.getCoordinate();
        int backgroundColor = settings.getMaxLines();
        int pointColor = settings.getItemLimit();
        int radius = settings.getStartOffset();
        paint.setColor(backgroundColor);
        canvas.drawCircle(xPos, yPos,radius, paint);
        paint.setColor(pointColor);
        // HORIZONTAL moves the second circle along x and keeps yPos; otherwise it keeps xPos and
        // uses the coordinate as y.
        if(settings.getOrientation() == Orientation.HORIZONTAL)
            canvas.drawCircle(indexOfPoint, yPos, radius, paint);
        else
            canvas.drawCircle(xPos, indexOfPoint, radius, paint);
    }
}
