package app.di;

import app.episodes.next.NextEpisodeSource;

public abstract class ProvideDependencyL implements fc.c_2 {

    /**
     * Builds the ShowRepository from the episode source via provideStatisticsRepository, through
     * fc.b_2.c.
     */
    public static data.repository.ShowRepository provide(com.allenix.showtracker2.AppModule instance, NextEpisodeSource staticSource) {
        return fc.b_2.c(instance.provideStatisticsRepository(staticSource));
    }
}
