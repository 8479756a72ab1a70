/*
 * Loads images into views, and into bitmaps, through the Picasso instance from PicassoProvider.
 * The id-based view loaders check ImageCache first and load the cached file, falling back to a
 * bundled default drawable. They resize to a size from ImageCache or from the view's layout
 * params. The URL loaders hand network images to Picasso with the default poster as error image,
 * while loadBitmap is the blocking path ImageUtils uses for downloads.
 */
package app.images;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.MemoryPolicy;
import com.allenix.showtracker2.R;

import image.cache.ImageLoadCallback;

import java.io.File;
import java.io.FileNotFoundException;

public abstract class ImageLoader {

    /**
     * Notified only when a file load succeeds; loadFileWithListener is what calls it.
     */
    public interface SuccessListener {
        void onSuccess();
    }

    /**
     * Blocks on Picasso's get(), so it must run off the main thread. NO_STORE keeps the decoded
     * bitmap out of Picasso's memory cache, and load failures surface as IOException.
     */
    static Bitmap loadBitmap(String url, ImageSize size) throws java.io.IOException {
        return fetchBitmap(PicassoProvider.getPicasso().load(url), size);
    }

    private static Bitmap fetchBitmap(RequestCreator request, ImageSize size) throws java.io.IOException {
        return request.memoryPolicy(MemoryPolicy.NO_STORE)
                .resize(size.getWidth(), size.getHeight())
                .get();
    }

    /**
     * Shows the cached actor file at the actor list size, or the default actor drawable at that
     * size when no file is cached.
     */
    public static void loadActor(ImageView imageView, int id) {
        ImageCache cache = ImageCache.getInstance();
        ImageSize size = ImageCache.getInstance().createActorSize();
        if (cache.hasActor(id)) {
            loadFileSized(imageView, cache.getActorFile(id), size);
        } else {
            loadResourceSized(imageView, R.drawable.default_actor, size);
        }
    }

    private static void loadResourceSized(ImageView view, int resource, ImageSize size) {
        applySizeAndInto(PicassoProvider.getPicasso().load(resource), size, view);
    }

    private static void loadFileSized(ImageView view, File file, ImageSize size) {
        applySizeAndInto(PicassoProvider.getPicasso().load(file), size, view);
    }

    public static void loadResource(ImageView imageView, int resourceId) {
        PicassoProvider.getPicasso().load(resourceId).into(imageView);
    }

    /**
     * The listener runs only on success; the empty onError means a failed load calls nothing.
     */
    public static void loadFileWithListener(ImageView view, File file, SuccessListener listener) {
        PicassoProvider.getPicasso().load(file).into(view, new ImageLoadCallback() {
            @Override public void onSuccess() {
                listener.onSuccess();
            }

            @Override public void onError(Exception e) {

            }
        });
    }

    public static void loadPoster(ImageView view, int id) {
        ImageCache cache = ImageCache.getInstance();
        ImageSize size = cache.createPosterSize();
        if (cache.hasPoster(id)) {
            loadFileSized(view, cache.getPosterFile(id), size);
        } else {
            loadResourceSized(view, R.drawable.default_poster, size);
        }
    }

    /**
     * Rewrites the view's layout params to the given width and a 1.472 poster ratio before
     * loading, e.g. width 100 gives height 147. The same params then define the resize target.
     */
    public static void loadPosterWithWidth(ImageView view, int id, int width) {
        ImageCache cache = ImageCache.getInstance();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = (int) (width * 1.472f);
        ImageSize size = ImageSize.fromLayoutParams(layoutParams);
        if (cache.hasPoster(id)) {
            loadFileSized(view, cache.getPosterFile(id), size);
        } else {
            loadResourceSized(view, R.drawable.default_poster, size);
        }
    }

    /**
     * Resizes to the dp-based poster size and shows the default poster if the download fails; the
     * callback hears about success or error.
     */
    public static void loadUrlSized(ImageView imageView, String url, ImageLoadCallback callback) {
        ImageSize size = ImageCache.getInstance().createPosterSize();
        PicassoProvider.getPicasso().load(url)
                .error(R.drawable.default_poster)
                .resize(size.getWidth(), size.getHeight())
                .into(imageView, callback);
    }

    /**
     * No fade-in and no resize, so the downloaded image goes into the view at its own size.
     */
    public static void loadUrlWithListener(ImageView view, String url, ImageLoadCallback callback) {
        PicassoProvider.getPicasso().load(url)
                .noFade()
                .error(R.drawable.default_poster)
                .into(view, callback);
    }

    /**
     * fit() waits until the view has been measured and scales to its bounds; no callback is
     * passed.
     */
    public static void loadUrlCropped(ImageView view, String url) {
        PicassoProvider.getPicasso().load(url)
                .fit()
                .error(R.drawable.default_poster)
                .into(view, null);
    }

    /**
     * Shows the placeholder while loading, center-crops to the view bounds, and keeps the result
     * out of the memory cache.
     */
    public static void loadEpisodeThumbnail(ImageView imageView, String url, ImageLoadCallback callback) {
        PicassoProvider.getPicasso().load(url)
                .centerCrop()
                .fit()
                .placeholder(R.drawable.episode_thumbnail_placeholder)
                .memoryPolicy(MemoryPolicy.NO_STORE)
                .into(imageView, callback);
    }

    /**
     * Shared tail for the sized cache-file and resource loads.
     */
    private static void applySizeAndInto(RequestCreator requestCreator, ImageSize size, ImageView imageView) {
        requestCreator
                .resize(size.getWidth(), size.getHeight())
                .into(imageView);
    }

}
