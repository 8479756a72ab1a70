package app.di;

import updater.UpdateStore;

public abstract class ProvideDependencyR implements fc.c_2 {

    /**
     * Static factory returning the module's provideErrorReporter result through fc.b_2.c.
     */
    public static UpdateStore provide(com.allenix.showtracker2.AppModule instance) {
        return fc.b_2.c(instance.provideErrorReporter());
    }
}
