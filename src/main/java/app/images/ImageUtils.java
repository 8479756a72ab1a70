/*
 * Holds image helpers of several kinds. The blocking downloads build a URL with
 * lorsanor.PosterLoader and pass it, with a size from ImageCache, to ImageLoader.loadBitmap. The
 * others cover theme and drawable lookups, the Wi-Fi-only image setting and poster-ratio sizing of
 * views. The fetch methods return null on failure, so callers must handle a missing bitmap.
 */
package app.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.allenix.showtracker2.App;
import com.allenix.showtracker2.R;

import app.settings.PreferenceUtils;
import lorsanor.PosterLoader;
import utils.NetworkUtils;

import java.io.IOException;

public abstract class ImageUtils {

    /**
     * Fetches the thumb URL at the dp-based poster size; an IOException is logged and becomes
     * null.
     */
    public static Bitmap fetchPosterBitmap(String url) {

        try {
            return ImageLoader.loadBitmap(PosterLoader.thumbUrl(url), ImageCache.getInstance().createPosterSize());
        } catch (IOException e) {
            Log.d(App.appName, "Error fetching image: " + e.getMessage());
            return null;
        }
    }

    /**
     * Fetches the large URL variant at backdrop size, which is at most 1920x1080.
     */
    public static Bitmap fetchBackdropBitmap(String url) {

        try {
            return ImageLoader.loadBitmap(PosterLoader.largeUrl(url), ImageCache.getInstance().createBackdropSize());
        } catch (IOException e) {
            Log.d(App.appName, "Error fetching image: " + e.getMessage());
            return null;
        }
    }

    /**
     * Catches every Exception, not just IOException, so any runtime failure also yields null; it
     * fetches at the poster size.
     */
    public static Bitmap fetchActorBitmap(String url) {

        try {
            return ImageLoader.loadBitmap(PosterLoader.mediumUrl(url), ImageCache.getInstance().createPosterSize());
        } catch (Exception e) {
            Log.d(App.appName, "Error fetching image: " + e.getMessage());
            return null;
        }
    }

    public static int getColor2(Context context, int id) {
        return context.getResources().getColor(id);
    }

    public static Drawable getDrawable2(Context context, int resource) {
        return context.getResources().getDrawable(resource, context.getTheme());
    }

    /**
     * Resolves the theme attribute with references followed, then loads the resourceId it points
     * to; an attribute the theme doesn't define leaves resourceId at 0.
     */
    public static Drawable getThemeDrawable(Context context, int id) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(id, typedValue, true);
        return getDrawable2(context, typedValue.resourceId);
    }

    public static Drawable getEyeActiveIcon(Context context) {
        return getDrawable2(context, R.drawable.ic_eye_active);
    }

    public static Drawable getEyeDisabledIcon(Context context, boolean backdrop) {
        if (backdrop) {
            return getDrawable2(context, R.drawable.ic_eye_disabled_dark);
        } else {
            return getDrawable2(context, R.drawable.ic_eye_disabled);
        }
    }

    public static Drawable getEyeInactiveIcon(Context context, boolean backdrop) {
        if (backdrop) {
            return getDrawable2(context, R.drawable.ic_eye_inactive_dark);
        } else {
            return getDrawable2(context, R.drawable.ic_eye_inactive);
        }
    }

    /**
     * True whenever the Wi-Fi-only setting is off; otherwise images are allowed only while Wi-Fi
     * is connected.
     */
    public static boolean areImagesAllowed(){
        if(!PreferenceUtils.isImagesWifiOnly(App.getAppContext())) return true;

        return NetworkUtils.isWifiConnected();
    }

    /**
     * Only edits the existing params object; e.g. width 200 gives height 294, because 294.4 is
     * truncated.
     */
    public static void applyPosterRatio(ImageView view, int width) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = (int) (width * 1.472f);
    }

}
