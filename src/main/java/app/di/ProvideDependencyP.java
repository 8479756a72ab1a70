/*
 * Supplies the TmdbApiClient from the module's provideTmdbClient, failing fast when the module
 * returns null.
 */
package app.di;

import tmdb2.TmdbApiClient;

public abstract class ProvideDependencyP implements dagger.internal.Factory {

    public static TmdbApiClient provide(com.allenix.showtracker2.AppModule instance) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideTmdbClient());
    }
}
