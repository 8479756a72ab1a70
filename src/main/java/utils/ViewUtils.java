/*
 * Static view helpers: hit-testing a touch against a view on screen, and tinting progress bars and
 * text backgrounds.
 */
package utils;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.allenix.showtracker2.App;

public abstract class ViewUtils {

    /**
     * SRC_IN keeps the drawable's shape and alpha and replaces its colours with color.
     */
    private static void setTintColor(Drawable drawable, int color) {
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Compares the touch's raw screen coordinates with the view's on-screen bounds, edges
     * excluded. A view at (100, 200) sized 50 × 40 accepts a touch at x 120, y 220, but not one at
     * x 100.
     */
    public static boolean isPointInView(MotionEvent e, View child) {
        int[] location = new int[2];
        child.getLocationOnScreen(location);

        int touchX = location[0];
        int touchY = location[1];

        float motionX = e.getRawX();
        float motionY = e.getRawY();

        float maxX = touchX + child.getWidth();
        float maxY = touchY + child.getHeight();

        final boolean isPointInView =
                motionX > touchX && motionX < maxX &&
                        motionY > touchY && motionY < maxY;

        return isPointInView;
    }

    public static void tintProgressBar(ProgressBar progressBar, int resId) {

        int color = ContextCompat.getColor(App.getAppContext(), resId);
        // Tints only the indeterminate drawable.
        setTintColor(progressBar.getIndeterminateDrawable(), color);
    }

    public static void tintBackground(TextView textView, int resId) {
        int color = ContextCompat.getColor(App.getAppContext(), resId);
        Drawable drawable = textView.getBackground();

        setTintColor(drawable, color);
    }

    public static void tintBackgroundFromHex(TextView textView, String hexColor) {
        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException on
        // an unrecognised string.
        int color = Color.parseColor(hexColor);
        Drawable drawable = textView.getBackground();

        setTintColor(drawable, color);
    }
}
