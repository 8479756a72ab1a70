/*
 * Draws one circle for index i. Its radius, color and fill style depend on the ScaleMode from
 * ViewSettings and on whether the point is highlighted. The class owns a second, stroke-style
 * Paint, used in FILL mode for points other than the maximal one.
 */
package app.chart.render;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.chart.mode.ScaleMode;
import ui.calendar.config.ViewSettings;

public class ScaledCircleRenderer extends BaseRenderer{

    private Paint strokePaint;

    public ScaledCircleRenderer(Paint basePaint, ViewSettings settings) {
        super(basePaint, settings);
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(settings.getPaddingBottom());
    }

    public void draw(Canvas canvas, int i, boolean highlighted, int x, int y) {
        float radius = settings.getStartOffset();
        int strokeSize = settings.getPaddingBottom();
        float scale = settings.getScale();
        int maximalColor = settings.getItemLimit();
        int defaultColor = settings.getMaxLines();
        int maximalIndex = settings.getMinSize();
        ScaleMode state = settings.getState();
        // The radius is multiplied by getScale for non-highlighted points in SCALE mode and for
        // highlighted points in SCALE_DOWN mode. Example: radius 10 with scale 0.5 gives 5.
        if(state == ScaleMode.SCALE && !highlighted || state == ScaleMode.SCALE_DOWN && highlighted){
            radius *= scale;
        }
        int color = i == maximalIndex ? maximalColor : defaultColor;
        Paint paint = this.paint;
        // In FILL mode only the maximal index stays filled, and every other index is drawn as an
        // outline. The outline width is set from getPaddingBottom on every call, not only in the
        // constructor.
        if(state == ScaleMode.FILL && i != maximalIndex){
            paint = strokePaint;
            strokePaint.setStrokeWidth(strokeSize);
        }
        paint.setColor(color);
        canvas.drawCircle(x, y, radius, paint);
    }
}
