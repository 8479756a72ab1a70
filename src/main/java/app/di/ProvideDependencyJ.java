/*
 * Supplies the ReviewManager that the module builds from the injected Android Context.
 */
package app.di;

import android.content.Context;

public abstract class ProvideDependencyJ implements dagger.internal.Factory {

    /**
     * Builds com.google.android.play.core.review.ReviewManager from the context via provideReviewManager, through fc.b_2.c.
     */
    public static com.google.android.play.core.review.ReviewManager provide(com.allenix.showtracker2.AppModule instance, Context c) {
        // Dagger's check throws NullPointerException here if the module returns null, so callers
        // never receive a null manager.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideReviewManager(c));
    }
}
