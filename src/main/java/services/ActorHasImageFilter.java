/*
 * Stream predicate that keeps an actor only when ImageDownloader's check finds a non-empty image
 * URL for that actor.
 */
package services;

import com.allenix.showtracker2.model.Actor;

import java.util.function.Predicate;

public final class ActorHasImageFilter implements Predicate {
    public final ImageDownloader downloader;

    public ActorHasImageFilter(ImageDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public final boolean test(Object obj) {
        return ImageDownloader.actorHasImage(this.downloader, (Actor) obj);
    }
}
