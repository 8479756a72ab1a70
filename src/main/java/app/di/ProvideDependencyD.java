package app.di;

/**
 * Static factory returning the module's provideShowRepository result through fc.b_2.c.
 */
public abstract class ProvideDependencyD implements fc.c_2 {

    public static data.repository.EpisodeRepository provide(com.allenix.showtracker2.AppModule instance) {
        return fc.b_2.c(instance.provideShowRepository());
    }
}
