/*
 * Reads the first-install time of a package from PackageManager and returns it in an Optional. The
 * Optional is empty when the lookup throws NameNotFoundException, so callers can fall back to
 * another time.
 */
package app.review;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Optional;

public class InstallTimeProvider {
    public Optional getFirstInstallTime(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo("com.example.showtracker2", PackageManager.GET_PERMISSIONS);

            Long installTime = packageInfo.firstInstallTime;
            return Optional.of(installTime);
        } catch (PackageManager.NameNotFoundException e) {
            return Optional.empty();
        }
    }

}
