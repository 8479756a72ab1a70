/*
 * Asks for the notification-posting permission on API level 33 and above, and skips asking once a
 * stored preference flag is set. requestNotificationPermissionIfNeeded decides whether to ask.
 * requestNotificationPermission issues the request and records any exception through the crash
 * reporter instead of letting it propagate.
 */
package app.support;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import app.settings.AppPreferences;
import utils.CrashReporter;

public class NotificationPermissionHelper {

    private final CrashReporter logger;

    private final AppPreferences preferences;

    public NotificationPermissionHelper(
        CrashReporter logger,
        AppPreferences preferences
    ) {
        this.logger = logger;
        this.preferences = preferences;
    }

    private boolean isPermissionDenied(Activity activity) {
        return activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
            == PackageManager.PERMISSION_DENIED;
    }

    public void requestNotificationPermission(Activity activity) {
        try {
            ActivityCompat.requestPermissions(
                activity,
                new String[]{ Manifest.permission.POST_NOTIFICATIONS },
                112
            );
        } catch (Exception e) {
            this.logger.recordException(e);
        }
    }

    public void requestNotificationPermissionIfNeeded(Activity activity) {
        // Below API level 33 this permission is not requested at runtime, so nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // only ask a single time
            boolean permissionAsked = preferences.getBoolean("notification_permission_requested", false);
            if (permissionAsked) return;

            boolean permissionDenied = isPermissionDenied(activity);
            boolean doNotAsk = activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS);

            // The flag is stored only when the rationale check returns true; in that case no
            // request is made, either now or on later calls.
            if (doNotAsk) {
                preferences.putBoolean("notification_permission_requested", true);
            }

            // Requests only when the permission is currently denied and the rationale check
            // returned false; a granted permission causes no request.
            if (permissionDenied && !doNotAsk) {
                requestNotificationPermission(activity);
            }
        }
    }

}
