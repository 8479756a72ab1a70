package services;

import com.allenix.showtracker2.model.Actor;

import java.util.function.Predicate;

/**
 * Stream predicate keeping actors whose image is missing from the cache.
 */
public final class ActorMissingFilter implements Predicate {
    public final ImageDownloader downloader;

    public ActorMissingFilter(ImageDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public final boolean test(Object obj) {
        return ImageDownloader.isActorMissingStatic(this.downloader, (Actor) obj);
    }
}
