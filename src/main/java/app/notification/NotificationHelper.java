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
     * Every call gets a new random channel id, for example "0.4172…". So on Android O and later
     * each call registers another low-importance channel named channelName.
     */
    public static Notification createNotification(String title, String channelName) {
        final String channelId = String.valueOf(Math.random());
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(App.getAppContext(), channelId)
                .setSmallIcon(R.drawable.ic_show_tracker_notification)
                .setContentTitle(title)
                .setVibrate(null)
                .setForegroundServiceBehavior(1)
                .setProgress(0, 0, true);

        final NotificationManager notificationManager = (NotificationManager) App.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        // Below Android O no channel is made and the builder is used as is.
        return builder.build();
    }
}
