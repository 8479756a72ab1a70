/*
 * Supplies a StatisticsSource from the module's provideWatchedStore, failing with
 * NullPointerException if it is null.
 */
package app.di;

import statistics3.StatisticsSource;

public abstract class ProvideDependencyM implements dagger.internal.Factory {

    public static StatisticsSource provide(com.allenix.showtracker2.AppModule instance) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideWatchedStore());
    }
}
