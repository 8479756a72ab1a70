package app.di;

import app.migration.MigrationDataSource;

public abstract class ProvideDependencyG implements fc.c_2 {

    /**
     * Static factory returning the module's provideNotifier result through fc.b_2.c.
     */
    public static MigrationDataSource provide(com.allenix.showtracker2.AppModule instance) {
        return fc.b_2.c(instance.provideNotifier());
    }
}
