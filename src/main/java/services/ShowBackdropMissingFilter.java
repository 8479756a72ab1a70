/*
 * Stream predicate that keeps a show only when ImageDownloader finds no cached fanart for that
 * show's id.
 */
package services;

import com.allenix.showtracker2.model.show.Show;

import java.util.function.Predicate;

public final class ShowBackdropMissingFilter implements Predicate {
    public final ImageDownloader downloader;

    public ShowBackdropMissingFilter(ImageDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public final boolean test(Object obj) {
        return ImageDownloader.isBackdropMissing(this.downloader, (Show) obj);
    }
}
