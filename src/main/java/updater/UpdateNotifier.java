/*
 * Shows and cancels the daily-update progress notification. Both methods use id 100, so a cancel
 * removes the notification that notifyUpdating showed.
 */
package updater;

import android.app.NotificationManager;

import app.notification.CustomNotification;

import com.allenix.showtracker2.App;

public abstract class UpdateNotifier {
    public static void cancelNotification() {
        // Must use the same id as notifyUpdating, or the shown notification stays.
        CustomNotification.cancel(App.getAppContext(), 100);
    }

    public static void notifyUpdating() {
        buildNotification().showNotification(100);
    }

    /**
     * Builds a low-importance notification on the "notify_update" channel each time it is called.
     * It is marked to show in the foreground at once and to cancel itself when tapped.
     */
    private static CustomNotification buildNotification() {
        CustomNotification notification = CustomNotification.builder()
                .setContext(App.getAppContext())
                .setChannelId("notify_update")
                .setChannelName("Daily Update")
                .setImportance(NotificationManager.IMPORTANCE_LOW)
                .setShortMessage("Updating TV shows\u2026")
                .setIndeterminate(false)
                .setAutoCancel(true)
                .setForegroundImmediate(true)
                .build();

        return notification;
    }
}
