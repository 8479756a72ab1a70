package app.images;

import android.widget.ImageView;

/**
 * Instance wrapper that forwards to ImageLoader.loadPoster, showing a cached file or the default.
 */
public class PosterLoader {

    public void loadPoster(ImageView view, int id) {
        ImageLoader.loadPoster(view, id);
    }

}
