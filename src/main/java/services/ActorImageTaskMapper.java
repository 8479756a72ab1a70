package services;

import com.allenix.showtracker2.model.Actor;

import java.util.function.Function;

/**
 * Stream mapper turning each actor into the image task started for it.
 */
public final class ActorImageTaskMapper implements Function {
    public final ImageDownloader downloader;

    public ActorImageTaskMapper(ImageDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public final Object apply(Object obj) {
        return ImageDownloader.actorImageTask(this.downloader, (Actor) obj);
    }
}
