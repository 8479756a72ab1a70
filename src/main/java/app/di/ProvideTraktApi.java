/*
 * Supplies the TraktAuthClient from the module's provideTraktClientConfig, throwing
 * NullPointerException if the module returns null.
 */
package app.di;

import com.allenix.showtracker2.traktapi.TraktAuthClient;

public abstract class ProvideTraktApi implements dagger.internal.Factory {

    public static TraktAuthClient provide(com.allenix.showtracker2.AppModule instance) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideTraktClientConfig());
    }
}
