/*
 * Supplies a HistorySource by handing the already provided database, d, to the module's
 * provideShowDao; Dagger's check turns a null result into a NullPointerException.
 */
package app.di;

import com.allenix.showtracker2.database.ShowTrackerDatabase;

import history.HistorySource;

public abstract class ProvideDependencyE implements dagger.internal.Factory {

    public static HistorySource provide(com.allenix.showtracker2.AppModule instance, ShowTrackerDatabase d) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideShowDao(d));
    }
}
