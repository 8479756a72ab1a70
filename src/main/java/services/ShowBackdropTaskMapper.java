package services;

import com.allenix.showtracker2.model.show.Show;

import java.util.function.Function;

/**
 * Stream mapper turning each show into the backdrop task started for it.
 */
public final class ShowBackdropTaskMapper implements Function {
    public final ImageDownloader downloader;

    public ShowBackdropTaskMapper(ImageDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public final Object apply(Object obj) {
        return ImageDownloader.backdropTask(this.downloader, (Show) obj);
    }
}
