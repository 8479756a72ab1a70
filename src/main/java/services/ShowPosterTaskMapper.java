/*
 * Stream mapper that turns each show into a poster download Task, which ImageDownloader starts at
 * once on its pool.
 */
package services;

import com.allenix.showtracker2.model.show.Show;

import java.util.function.Function;

public final class ShowPosterTaskMapper implements Function {
    public final ImageDownloader downloader;

    public ShowPosterTaskMapper(ImageDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public final Object apply(Object obj) {
        return ImageDownloader.posterTask(this.downloader, (Show) obj);
    }
}
