/*
 * Draws a RoundedBarEntry as a rounded rectangle. It spans the entry's start to end along the
 * orientation axis, and its cross-axis size comes from the entry's thickness. It reuses the rect
 * inherited from RoundedRectRenderer, setting all four sides on each call, and draws a background
 * circle underneath first.
 */
package app.chart.render;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.chart.data.ChartPoint;
import app.chart.data.RoundedBarEntry;
import ui.calendar.config.Orientation;
import ui.calendar.config.ViewSettings;

public class RoundedBarRenderer extends RoundedRectRenderer {

    public RoundedBarRenderer(Paint basePaint, ViewSettings settings) {
        super(basePaint, settings);
    }

    @Override
    public void draw(Canvas canvas, ChartPoint point, int xPos, int yPos) {
        if(!(point instanceof RoundedBarEntry))
            return;
        RoundedBarEntry entry = (RoundedBarEntry)point;
        int topY = entry.getRectStart();
        int bottomY = entry.getRectEnd();
        // Half of the thickness, so the bar spans about the thickness across. Integer division
        // drops the remainder: a thickness of 9 gives a radius of 4 and a width of 8.
        int radius = entry.getThickness() / 2;
        int cornerRadius = settings.getStartOffset();
        int backgroundColor = settings.getMaxLines();
        int fillColor = settings.getItemLimit();
        if(settings.getOrientation() == Orientation.HORIZONTAL){
            rect.left = topY;
            rect.right = bottomY;
            rect.top = yPos - radius;
            rect.bottom = yPos + radius;
        }
        else{
            rect.left = xPos - radius;
            rect.right = xPos + radius;
            rect.top = topY;
            rect.bottom = bottomY;
        }
        // This circle uses cornerRadius, not the bar's half-thickness, and lies under the bar
        // because it is drawn before it.
        paint.setColor(backgroundColor);
        canvas.drawCircle(xPos, yPos, cornerRadius, paint);
        paint.setColor(fillColor);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }
}
