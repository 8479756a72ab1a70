package app.images;

import android.graphics.Bitmap;
import android.os.Build;
import android.widget.RemoteViews;

import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.MemoryPolicy;
import com.allenix.showtracker2.R;

import transforms.RoundedCornersTransformation;
import utils.DisplayUtils;

import java.io.File;
import java.io.IOException;

/**
 * Loads poster images for home-screen widgets. getPosterRequest picks the cached poster file or
 * the default poster drawable. Both public methods resize to the small poster dimensions and round
 * the corners. setWidgetImage loads asynchronously into the RemoteViews for one widget id.
 * loadWidgetBitmap blocks and returns the bitmap, giving null on IOException and keeping the
 * result out of Picasso's memory cache.
 */
public class WidgetImageLoader {

    private RequestCreator getPosterRequest(int posterId) {
        ImageCache cache = ImageCache.getInstance();
        if (cache.hasPoster(posterId)) {
            File posterFile = cache.getPosterFile(posterId);
            return PicassoProvider.getPicasso().load(posterFile);
        } else {
            return PicassoProvider.getPicasso().load(R.drawable.default_poster);
        }
    }

    /**
     * The radius is zero below Android 12, so corners stay square there; from Android 12 on it is
     * 6 dp converted to pixels.
     */
    private int getCornerRadius() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S ? 0 : DisplayUtils.dpToPx(6.0f);
    }

    public void setWidgetImage(RemoteViews widget, int viewId, int appWidgetId, int posterId) {
        ImageSize size = ImageCache.getInstance().createSmallPosterSize();
        int cornerRadius = getCornerRadius();
        getPosterRequest(posterId)
                .resize(size.getWidth(), size.getHeight())
                .transform(new RoundedCornersTransformation(cornerRadius))
                .into(widget, viewId, new int[]{appWidgetId});
    }

    /**
     * Blocks on get(), so it must run off the main thread; a failed load returns null rather than
     * throwing.
     */
    public Bitmap loadWidgetBitmap(int posterId) {
        ImageSize size = ImageCache.getInstance().createSmallPosterSize();
        int cornerRadius = getCornerRadius();

        try {
            return getPosterRequest(posterId)
                    .memoryPolicy(MemoryPolicy.NO_STORE)
                    .resize(size.getWidth(), size.getHeight())
                    .transform(new RoundedCornersTransformation(cornerRadius))
                    .get();
        } catch (IOException ignore) {
            return null;
        }
    }

}
