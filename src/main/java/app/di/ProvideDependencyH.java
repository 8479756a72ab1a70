/*
 * Supplies a NextEpisodeSource built from two injected queries, one for the first unwatched
 * episode and one for the episode after the last watched.
 */
package app.di;

import app.episodes.next.FirstUnwatchedEpisodeQuery;
import app.episodes.next.NextEpisodeAfterWatchedQuery;
import app.episodes.next.NextEpisodeSource;

public abstract class ProvideDependencyH implements dagger.internal.Factory {

    public static NextEpisodeSource provide(com.allenix.showtracker2.AppModule instance, FirstUnwatchedEpisodeQuery firstEpisodeSource, NextEpisodeAfterWatchedQuery nextEpisodeSource) {
        // The queries go to provideRequestQueue in that order, and a null result throws instead of
        // being returned.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideRequestQueue(firstEpisodeSource, nextEpisodeSource));
    }
}
