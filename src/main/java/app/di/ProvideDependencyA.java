/*
 * Supplies an ActorRepository from the module's provideSettingsRepository, passed through Dagger's
 * null check so a null result fails at once.
 */
package app.di;

public abstract class ProvideDependencyA implements dagger.internal.Factory {

    public static data.repository.ActorRepository provide(com.allenix.showtracker2.AppModule instance) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSettingsRepository());
    }
}
