package app.di;

import network.ConnectionChecker;

/**
 * Static factory returning provideConnectionChecker from the module, passed through fc.b_2.c.
 */
public abstract class ProvideDependencyB implements fc.c_2 {

    public static ConnectionChecker provide(com.allenix.showtracker2.AppModule instance) {
        return fc.b_2.c(instance.provideConnectionChecker());
    }
}
