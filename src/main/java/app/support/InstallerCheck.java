/*
 * Reports whether the installer package recorded for this app is one of two known package names. A
 * null installer name yields false before the set is consulted.
 */
package app.support;

import android.content.Context;

import com.allenix.showtracker2.App;

import java.util.Set;

public abstract class InstallerCheck {

    public static boolean isInstalledFromStore() {
        Set<String> knownValidInstallSources = Sets.setOf(
                "com.android.vending", // Google Play
                "com.google.android.feedback" // Google Play
        );

        Context context = App.getAppContext();
        String installerPackage = context.getPackageManager()
            .getInstallerPackageName(context.getPackageName());

        return installerPackage != null && knownValidInstallSources.contains(installerPackage);
    }

}
