/*
 * Stream predicate that keeps a show only when ImageDownloader finds a non-empty backdrop path on
 * that show.
 */
package services;

import com.allenix.showtracker2.model.show.Show;

import java.util.function.Predicate;

public final class ShowHasBackdropFilter implements Predicate {
    public final ImageDownloader downloader;

    public ShowHasBackdropFilter(ImageDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public final boolean test(Object obj) {
        return ImageDownloader.showHasBackdropUrl(this.downloader, (Show) obj);
    }
}
