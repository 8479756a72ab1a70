/*
 * Draws a RoundedRectEntry as a rounded rectangle over a background circle at (xPos, yPos). The
 * rectangle runs from the entry's start to end along the orientation axis and is twice the
 * settings radius across. The rect field is a single mutable RectF shared by every draw call and
 * by the RoundedBarRenderer subclass.
 */
package app.chart.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.chart.data.ChartPoint;
import app.chart.data.RoundedRectEntry;
import ui.calendar.config.Orientation;
import ui.calendar.config.ViewSettings;

public class RoundedRectRenderer extends BaseRenderer {

    /**
     * Allocated once in the constructor. Each draw sets all four sides before drawing. Because the
     * field is public, code outside the class can also read or change it.
     */
    public RectF rect;

    public RoundedRectRenderer(Paint basePaint, ViewSettings settings) {
        super(basePaint, settings);
        rect = new RectF();
    }

    public void draw(Canvas canvas, ChartPoint point, int xPos, int yPos) {
        if(!(point instanceof RoundedRectEntry))
            return;
        RoundedRectEntry entry = (RoundedRectEntry)point;
        int topY = entry.getRectStart();
        int bottomY = entry.getRectEnd();
        int cornerRadius = settings.getStartOffset();
        int backgroundColor = settings.getMaxLines();
        int fillColor = settings.getItemLimit();
        // Example, vertical: xPos 50 with cornerRadius 6 gives left 44 and right 56, while top and
        // bottom come from the entry.
        if(settings.getOrientation() == Orientation.HORIZONTAL){
            rect.left = topY;
            rect.right = bottomY;
            rect.top = yPos - cornerRadius;
            rect.bottom = yPos + cornerRadius;
        }
        else{
            rect.left = xPos - cornerRadius;
            rect.right = xPos + cornerRadius;
            rect.top = topY;
            rect.bottom = bottomY;
        }
        paint.setColor(backgroundColor);
        canvas.drawCircle(xPos, yPos, cornerRadius, paint);
        paint.setColor(fillColor);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }
}
