/*
 * Describes one notification as an immutable set of options, filled through a Lombok builder whose
 * setters carry a "set" prefix, and turns it into an Android notification. createCompatBuilder is
 * the one place where options become a NotificationCompat.Builder: base settings first, then each
 * optional part only when it is given, then channel registration or the legacy priority.
 * toNotification and showNotification both build through it, so they share that path, while cancel
 * is a static helper that needs no instance.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.allenix.showtracker2.App;
import com.allenix.showtracker2.R;

import java.util.ArrayList;
import java.util.List;

import lombok.Builder;

@Builder(setterPrefix = "set")
public class CustomNotification {

    private final Context context;
    private final String channelId;
    private final String channelName;

    /**
     * Used only on Android O and later, as the importance of the channel this notification
     * registers; importanceLegacy below is its counterpart on older versions.
     */
    @lombok.Builder.Default
    private final int importance = NotificationManager.IMPORTANCE_DEFAULT;

    @lombok.Builder.Default
    private final int importanceLegacy = Notification.PRIORITY_DEFAULT;

    private final String title;

    private final String shortMessage;

    /**
     * Defaults to an empty list, so a builder that never sets messages skips the inbox style
     * instead of failing.
     */
    @lombok.Builder.Default
    private final List<String> messages = new ArrayList<>();

    private final PendingIntent pendingIntent;

    @lombok.Builder.Default
    private final boolean autoCancel = true;

    @lombok.Builder.Default
    private final boolean indeterminate = false;

    @lombok.Builder.Default
    private final boolean foregroundImmediate = false;

    /**
     * An ongoing notification can't be swiped away while its work runs.
     */
    @lombok.Builder.Default
    private final boolean ongoing = false;

    private final NotificationCompat.Action action;

    /**
     * Removes the notification posted under notificationId; if the notification service cannot be
     * obtained, nothing happens.
     */
    public static void cancel(Context context, int notificationId) {
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
        }
    }

    public Notification toNotification() {
        return createCompatBuilder().build();
    }

    /**
     * Each call makes a fresh builder and, on O and later, registers the channel again, so a
     * caller can post straight after without a separate setup step.
     */
    public NotificationCompat.Builder createCompatBuilder() {
        final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId)
                .setVibrate(null)
                .setSmallIcon(R.drawable.ic_show_tracker_notification)
                .setAutoCancel(autoCancel);

        if (foregroundImmediate) {
            // show the foreground service notification immediately
            notificationBuilder.setForegroundServiceBehavior(1);
        }

        if (indeterminate) {
            notificationBuilder.setProgress(0, 0, true);
        }

        if (ongoing) {
            notificationBuilder.setOngoing(true);
        }

        if (pendingIntent != null) {
            notificationBuilder.setContentIntent(pendingIntent);
        }

        if (title != null) {
            notificationBuilder.setContentTitle(title);
        }

        if (shortMessage != null) {
            notificationBuilder.setContentText(shortMessage);
        }

        if (action != null) {
            notificationBuilder.addAction(action);
        }

        // Each message becomes one line of an inbox-style expanded view; for example, three
        // messages give three lines under the title, while shortMessage stays the collapsed text.
        if (!messages.isEmpty()) {
            final NotificationCompat.InboxStyle longMessageStyle = new NotificationCompat.InboxStyle();
            messages.forEach(longMessageStyle::addLine);
            notificationBuilder.setStyle(longMessageStyle);
        }

        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O; before that, the priority on the builder takes the
        // role that importance plays in the channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        } else {
            notificationBuilder.setPriority(importanceLegacy);
        }

        return notificationBuilder;
    }

    /**
     * Posting again with the same notificationId replaces the earlier notification; the manager
     * here comes from the app context, not from the context field.
     */
    public void showNotification(int notificationId) {
        final NotificationManager notificationManager = (NotificationManager) App.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, createCompatBuilder().build());
    }
}
