/*
 * Draws a horizontal bar split into coloured segments, one per item, each as wide as its
 * percentage of the view width. The segments are drawn over a seek bar whose own visuals are made
 * transparent.
 */
package com.allenix.showtracker2.features.storagegraph;

import filecache.CacheSegment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.List;

public class SegmentedBar extends AppCompatSeekBar {

    private List items = new ArrayList<>();
    private final Rect bounds;
    private final Paint paint;

    public SegmentedBar(Context context, AttributeSet attr) {
        super(context, attr);
        // Background, progress and thumb are cleared so that only the drawn segments show.
        setBackgroundDrawable(null);
        Drawable transparent = ResourcesCompat.getDrawable(context.getResources(), android.R.color.transparent, context.getTheme());
        setProgressDrawable(transparent);
        setThumb(transparent);
        setThumbOffset(0);
        bounds = new Rect();
        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int barLeft = 0;
        for (int i = 0; i < items.size(); i++) {
            CacheSegment item = (CacheSegment) this.items.get(i);
            paint.setColor(getResources().getColor(item.colorRes()));
            // Segments are laid from left to right: in a 200 px view with 25 and 50 percent, the
            // first spans 0 to 50 and the second 50 to 150, and the rest stays empty. Each width
            // is cut down to whole pixels.
            int right = (int) (item.percent() * width / 100f) + barLeft;
            bounds.set(barLeft, 0, right, height);
            canvas.drawRect(bounds, paint);
            barLeft = right;
        }
        super.onDraw(canvas);
    }

    public void setItems(List<CacheSegment> items) {
        this.items = items;
    }
}
