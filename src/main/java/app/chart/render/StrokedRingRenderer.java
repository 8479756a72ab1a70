/*
 * Draws a StrokedRingEntry as two outlined circles with the same center. The first is a base ring
 * with the settings radius and stroke width. The second takes its color, radius and stroke from
 * the entry when the index is selected. Both rings use one stroke Paint owned by this class; the
 * inherited paint is not used here.
 */
package app.chart.render;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.chart.data.ChartPoint;
import app.chart.data.StrokedRingEntry;
import ui.calendar.config.ViewSettings;

public class StrokedRingRenderer extends BaseRenderer {

    /**
     * Style and anti-aliasing are set once in the constructor; color and stroke width change
     * during every draw.
     */
    private Paint strokePaint;

    public StrokedRingRenderer(Paint basePaint, ViewSettings settings) {
        super(basePaint, settings);
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
    }

    public void draw(Canvas canvas, ChartPoint point, int i, int xPos, int yPos) {
        if(!(point instanceof StrokedRingEntry))
            return;
        StrokedRingEntry re = (StrokedRingEntry) point;
        int color = settings.getMaxLines();
        float radius = settings.getStartOffset();
        int strokeSize = settings.getPaddingBottom();
        int primaryEntry = settings.getMinSize();
        int secondaryEntry = settings.getMaxSize();
        int highlightEntry = settings.getLayoutMode();
        // The enabled branch uses the getMaxSize index for the direct values and getMinSize for
        // the reverse ones. The disabled branch uses getMinSize for the direct values and
        // getLayoutMode for the reverse ones. Any other index keeps the settings values, so the
        // two rings then coincide.
        if(settings.isEnabled()){
            if(i == secondaryEntry){
                color = re.getColor();
                radius = re.getRadius();
                strokeSize = re.getStroke();
            }
            else if(i == primaryEntry){
                color = re.getReverseColor();
                radius = re.getReverseRadius();
                strokeSize = re.getReverseStroke();
            }
        }
        else{
            if(i == primaryEntry){
                color = re.getColor();
                radius = re.getRadius();
                strokeSize = re.getStroke();
            }
            else if(i == highlightEntry) {
                color = re.getReverseColor();
                radius = re.getReverseRadius();
                strokeSize = re.getReverseStroke();
            }
        }
        // Both rings take the chosen color. The stroke width is set twice because the base ring
        // always uses getPaddingBottom with the getStartOffset radius, while the second ring uses
        // the chosen stroke and radius.
        strokePaint.setColor(color);
        strokePaint.setStrokeWidth(settings.getPaddingBottom());
        canvas.drawCircle(xPos, yPos, settings.getStartOffset(), strokePaint);
        strokePaint.setStrokeWidth(strokeSize);
        canvas.drawCircle(xPos, yPos, radius, strokePaint);
    }

}
