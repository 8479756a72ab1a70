package app.di;

import app.airtime.DateClock;
import app.nextup.NextUpRepository;

public abstract class ProvideDependencyF implements fc.c_2 {

    /**
     * Builds the NextUpRepository from the clock via provideEpisodeRepository, through fc.b_2.c.
     */
    public static NextUpRepository provide(com.allenix.showtracker2.AppModule instance, DateClock clock) {
        return fc.b_2.c(instance.provideEpisodeRepository(clock));
    }
}
