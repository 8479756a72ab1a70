/*
 * Creates a new SplitInstallInfoProvider on each a() call, taking the Context from the wrapped
 * provider at that moment rather than when the factory is built.
 */
package app.splitinstall;

import android.content.Context;

import x4.f0_2;

public final class SplitInstallInfoProviderFactory implements f0_2 {

    private final f0_2 contextProvider;

    public SplitInstallInfoProviderFactory(
            f0_2 contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object a() {
        // The cast throws ClassCastException if the wrapped provider returns anything other than a
        // Context.
        Context context =
                (Context) contextProvider.a();


        return new SplitInstallInfoProvider(context);
    }

}
