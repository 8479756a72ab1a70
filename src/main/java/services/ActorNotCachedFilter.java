/*
 * Stream predicate that keeps an actor only when ImageDownloader finds no cached image for that
 * actor's id.
 */
package services;

import com.allenix.showtracker2.model.Actor;

import java.util.function.Predicate;

public final class ActorNotCachedFilter implements Predicate {
    public final ImageDownloader downloader;

    public ActorNotCachedFilter(ImageDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public final boolean test(Object obj) {
        return ImageDownloader.isActorNotCachedStatic(this.downloader, (Actor) obj);
    }
}
