/*
 * Builds and posts one notification listing today's airing episodes from an AiringResult. Each
 * item becomes a line through describe, the item count picks the title, and the first line becomes
 * the collapsed text. The channel constants and openAppIntent are shared with the weekly
 * notification.
 */
package airing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.notification.CustomNotification;

import com.allenix.showtracker2.activity.MainActivity;

import java.util.List;
import java.util.stream.Collectors;

/**
 * The daily air-date notification: the episodes airing today, one line each. A tap opens the app.
 */
public class AiringNotificationDaily {

    /**
     * The weekly notification posts on this same channel.
     */
    static final String CHANNEL_ID = "air_info_channel";
    static final String CHANNEL_NAME = "Air Date Notifications";

    /**
     * Reposting replaces the previous daily notification; the weekly one uses another id, so both
     * can be shown at once.
     */
    private static final int NOTIFICATION_ID = 301;

    private final AiringResult airing;

    public AiringNotificationDaily(AiringResult airing) {
        this.airing = airing;
    }

    public void show(Context context) {
        List<String> lines = airing.getItems().stream()
                .map(AiringResult.Item::describe)
                .collect(Collectors.toList());
        // Singular only for exactly one item; for example, 3 items give "3 episodes air today".
        String title = airing.size() == 1 ? "1 episode airs today" : airing.size() + " episodes air today";

        // The result must not be empty: with no items, lines.get(0) throws
        // IndexOutOfBoundsException.
        CustomNotification.builder()
                .setContext(context)
                .setChannelId(CHANNEL_ID)
                .setChannelName(CHANNEL_NAME)
                .setTitle(title)
                .setShortMessage(lines.get(0))
                .setMessages(lines)
                .setPendingIntent(openAppIntent(context))
                .setAutoCancel(true)
                .build()
                .showNotification(NOTIFICATION_ID);
    }

    static PendingIntent openAppIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT makes both notifications reuse one
        // PendingIntent; FLAG_IMMUTABLE is required when targeting Android 12 or later.
        return PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
