/*
 * Supplies the DalbeNiaDao returned by the module's provideSearchClient, throwing
 * NullPointerException on a null result.
 */
package app.di;

import dalbenia.DalbeNiaDao;

public abstract class ProvideDependencyN implements dagger.internal.Factory {

    public static DalbeNiaDao provide(com.allenix.showtracker2.AppModule instance) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSearchClient());
    }
}
