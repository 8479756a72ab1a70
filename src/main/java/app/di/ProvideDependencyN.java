package app.di;

import dalbenia.DalbeNiaDao;

public abstract class ProvideDependencyN implements fc.c_2 {

    /**
     * Static factory returning the module's provideSearchClient result through fc.b_2.c.
     */
    public static DalbeNiaDao provide(com.allenix.showtracker2.AppModule instance) {
        return fc.b_2.c(instance.provideSearchClient());
    }
}
