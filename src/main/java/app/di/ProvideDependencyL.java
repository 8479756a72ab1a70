/*
 * Supplies a ShowRepository by passing the injected NextEpisodeSource to the module's
 * provideStatisticsRepository, rejecting a null result.
 */
package app.di;

import app.episodes.next.NextEpisodeSource;

public abstract class ProvideDependencyL implements dagger.internal.Factory {

    public static data.repository.ShowRepository provide(com.allenix.showtracker2.AppModule instance, NextEpisodeSource staticSource) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideStatisticsRepository(staticSource));
    }
}
