/*
 * Stream predicate that keeps a show only when ImageDownloader finds a non-empty poster path on
 * that show.
 */
package services;

import com.allenix.showtracker2.model.show.Show;

import java.util.function.Predicate;

public final class ShowHasPosterFilter implements Predicate {
    public final ImageDownloader downloader;

    public ShowHasPosterFilter(ImageDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public final boolean test(Object obj) {
        return ImageDownloader.showHasPosterUrl(this.downloader, (Show) obj);
    }
}
