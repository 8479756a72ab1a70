/*
 * Supplies a NextUpRepository by passing the injected DateClock to the module's
 * provideEpisodeRepository, rejecting a null result through Dagger's check.
 */
package app.di;

import app.airtime.DateClock;
import app.nextup.NextUpRepository;

public abstract class ProvideDependencyF implements dagger.internal.Factory {

    public static NextUpRepository provide(com.allenix.showtracker2.AppModule instance, DateClock clock) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideEpisodeRepository(clock));
    }
}
