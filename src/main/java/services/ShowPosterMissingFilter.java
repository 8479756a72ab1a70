/*
 * Stream predicate that keeps a show only when ImageDownloader finds no cached poster for that
 * show's id.
 */
package services;

import com.allenix.showtracker2.model.show.Show;

import java.util.function.Predicate;

public final class ShowPosterMissingFilter implements Predicate {
    public final ImageDownloader downloader;

    public ShowPosterMissingFilter(ImageDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public final boolean test(Object obj) {
        return ImageDownloader.isPosterNotCachedStatic(this.downloader, (Show) obj);
    }
}
