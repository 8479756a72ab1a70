package app.di;

import android.content.Context;

public abstract class ProvideDependencyJ implements fc.c_2 {

    /**
     * Builds z4.a_2 from the context via provideReviewManager, through fc.b_2.c.
     */
    public static z4.a_2 provide(com.allenix.showtracker2.AppModule instance, Context c) {
        return fc.b_2.c(instance.provideReviewManager(c));
    }
}
