package app.di;

/**
 * Static factory that returns the module's provideSettingsRepository result passed through
 * fc.b_2.c.
 */
public abstract class ProvideDependencyA implements fc.c_2 {

    public static data.repository.ActorRepository provide(com.allenix.showtracker2.AppModule instance) {
        return fc.b_2.c(instance.provideSettingsRepository());
    }
}
