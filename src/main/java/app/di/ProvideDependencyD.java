/*
 * Supplies an EpisodeRepository from the module's provideShowRepository, with Dagger rejecting a
 * null result by throwing.
 */
package app.di;

public abstract class ProvideDependencyD implements dagger.internal.Factory {

    public static data.repository.EpisodeRepository provide(com.allenix.showtracker2.AppModule instance) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideShowRepository());
    }
}
