/*
 * Builds a low-importance notification for foreground work, with a fixed icon, the given title, no
 * vibration and an indeterminate progress bar, and registers its channel on Android O and later.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.allenix.showtracker2.App;
import com.allenix.showtracker2.R;

public abstract class NotificationHelper {

    /**
     * The channel id is taken from channelName, so on Android O and later every call with the same
     * channelName reuses one low-importance channel.
     */
    public static Notification createNotification(String title, String channelName) {
        final String channelId = channelName;
        // setProgress(0, 0, true) shows an indeterminate bar, since no maximum or current value is
        // given.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(App.getAppContext(), channelId)
                .setSmallIcon(R.drawable.ic_show_tracker_notification)
                .setContentTitle(title)
                .setVibrate(null)
                .setForegroundServiceBehavior(1)
                .setProgress(0, 0, true);

        final NotificationManager notificationManager = (NotificationManager) App.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Below O, neither a channel nor a priority is set, so the builder's default priority
        // applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        return builder.build();
    }
}
