/*
 * Static helpers for unit conversion, dimension lookup, screen size, keyboard hiding and tablet
 * detection. Most read resources from the application context, so their results follow the
 * app-wide configuration rather than a particular activity's. getDimension2 and
 * getScreenWidthForOrientation take a Context instead.
 */
package utils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.allenix.showtracker2.App;
import com.allenix.showtracker2.R;

public abstract class DisplayUtils {

    /**
     * Scales by densityDpi / 160 and truncates toward zero: 16 dp at 480 dpi gives 16 × 3 = 48 px,
     * and 10.5 dp at 240 dpi gives 15.75, returned as 15.
     */
    public static int dpToPx(float dp) {
        DisplayMetrics displayMetrics = App.getAppContext().getResources().getDisplayMetrics();
        return (int) (dp * (displayMetrics.densityDpi / 160f));
    }

    /**
     * Inverse of dpToPx, also truncated: 100 px at 480 dpi gives 33.
     */
    public static int pxToDp(int px) {
        DisplayMetrics displayMetrics = App.getAppContext().getResources().getDisplayMetrics();
        return (int) (px / (displayMetrics.densityDpi / 160f));
    }

    /**
     * Divides by scaledDensity, so the result depends on the user's font scale as well as on
     * density.
     */
    public static float pxToSp(float px) {
        DisplayMetrics displayMetrics = App.getAppContext().getResources().getDisplayMetrics();
        return px / displayMetrics.scaledDensity;
    }

    public static float getDimension2(Context context, int resId) {
        return context.getResources().getDimension(resId);
    }

    public static int getDimensionPixelSize2(int resId) {
        return App.getAppContext().getResources().getDimensionPixelSize(resId);
    }

    /**
     * Resource dimension in pixels, converted to sp through pxToSp.
     */
    public static float getDimensionSp(int resId) {
        float dim = App.getAppContext().getResources().getDimension(resId);

        return pxToSp(dim);
    }

    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) App.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;

        return width;
    }

    /**
     * Returns widthPixels in portrait and heightPixels in any other orientation; for example, a
     * 2400 × 1080 landscape screen yields 1080.
     */
    public static int getScreenWidthForOrientation(Context context) {
        int width;

        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            width = context.getResources().getDisplayMetrics().widthPixels;

        } else {
            width = context.getResources().getDisplayMetrics().heightPixels;
        }

        return width;
    }

    /**
     * Closes the soft keyboard for the window that holds view; flags 0 adds no extra conditions.
     */
    public static void hideKeyboard(View view) {
        InputMethodManager mgr = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        mgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Reads a boolean resource, so the answer follows whichever resource qualifiers apply.
     */
    public static boolean isTablet() {
        return App.getAppContext().getResources().getBoolean(R.bool.isTablet);
    }
}
