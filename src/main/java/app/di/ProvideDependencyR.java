/*
 * Supplies an UpdateStore from the module's provideErrorReporter, with a null result rejected by
 * throwing.
 */
package app.di;

import updater.UpdateStore;

public abstract class ProvideDependencyR implements dagger.internal.Factory {

    public static UpdateStore provide(com.allenix.showtracker2.AppModule instance) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideErrorReporter());
    }
}
