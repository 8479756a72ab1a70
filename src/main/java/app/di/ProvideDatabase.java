/*
 * Supplies the database object by calling the module's provideShowDatabase; Dagger's
 * checkNotNullFromProvides throws a NullPointerException if that returns null.
 */
package app.di;

import com.allenix.showtracker2.database.ShowTrackerDatabase;

public abstract class ProvideDatabase implements dagger.internal.Factory {

    public static ShowTrackerDatabase provide(com.allenix.showtracker2.AppModule instance) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideShowDatabase());
    }
}
