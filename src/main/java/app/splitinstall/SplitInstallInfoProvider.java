/*
 * Records a Context and its package name when built; the package-private constructor limits
 * creation to this package, for example to SplitInstallInfoProviderFactory.
 */
package app.splitinstall;

import android.content.Context;

import x4.f_2;

public final class SplitInstallInfoProvider {

    private static final f_2 LOGGER =
            new f_2("SplitInstallInfoProvider");
    private final Context context;
    private final String packageName;


    SplitInstallInfoProvider(Context context) {
        this.context = context;
        this.packageName = context.getPackageName();
    }
}
