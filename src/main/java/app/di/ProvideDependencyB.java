/*
 * Supplies the ConnectionChecker built by the module's provideConnectionChecker, failing with
 * NullPointerException if the module returns null.
 */
package app.di;

import network.ConnectionChecker;

public abstract class ProvideDependencyB implements dagger.internal.Factory {

    public static ConnectionChecker provide(com.allenix.showtracker2.AppModule instance) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideConnectionChecker());
    }
}
