/*
 * Supplies a TimelineSource from the module's provideLogger, with a null result rejected by
 * Dagger's check.
 */
package app.di;

import app.timeline.TimelineSource;

public abstract class ProvideDependencyO implements dagger.internal.Factory {

    public static TimelineSource provide(com.allenix.showtracker2.AppModule instance) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideLogger());
    }
}
