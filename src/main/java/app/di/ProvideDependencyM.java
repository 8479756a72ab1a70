package app.di;

import statistics3.StatisticsSource;

public abstract class ProvideDependencyM implements fc.c_2 {

    /**
     * Static factory returning the module's provideWatchedStore result through fc.b_2.c.
     */
    public static StatisticsSource provide(com.allenix.showtracker2.AppModule instance) {
        return fc.b_2.c(instance.provideWatchedStore());
    }
}
