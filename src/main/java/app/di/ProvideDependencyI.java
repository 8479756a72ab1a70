/*
 * Supplies an Executor2 from the module's provideImageCache, failing fast with
 * NullPointerException on a null result.
 */
package app.di;

import execution.Executor2;

public abstract class ProvideDependencyI implements dagger.internal.Factory {

    public static Executor2 provide(com.allenix.showtracker2.AppModule instance) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideImageCache());
    }
}
