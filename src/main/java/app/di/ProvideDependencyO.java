package app.di;

import app.timeline.TimelineSource;

public abstract class ProvideDependencyO implements fc.c_2 {

    /**
     * Static factory returning the module's provideLogger result through fc.b_2.c.
     */
    public static TimelineSource provide(com.allenix.showtracker2.AppModule instance) {
        return fc.b_2.c(instance.provideLogger());
    }
}
