/*
 * Supplies the MigrationDataSource returned by the module's provideNotifier, with a null result
 * raising a NullPointerException.
 */
package app.di;

import app.migration.MigrationDataSource;

public abstract class ProvideDependencyG implements dagger.internal.Factory {

    public static MigrationDataSource provide(com.allenix.showtracker2.AppModule instance) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideNotifier());
    }
}
