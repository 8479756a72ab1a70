/*
 * Builds and posts one notification listing the week's airing episodes. Each item becomes a line
 * prefixed with its formatted air day, the item count picks the title, and the first line becomes
 * the collapsed text. It reuses the daily notification's channel and tap intent.
 */
package airing;

import android.content.Context;

import app.airtime.DateConverter;
import app.notification.CustomNotification;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

/**
 * The weekly air-date notification: the episodes airing in the coming week, one line each with its
 * day. A tap opens the app.
 */
public class AiringNotificationWeekly {

    /**
     * Differs from the daily id, so posting this does not replace the daily notification.
     */
    private static final int NOTIFICATION_ID = 302;

    /**
     * The locale is fixed to English, so day and month names stay English whatever the device
     * language; the day number is not zero-padded.
     */
    private static final DateTimeFormatter dayFormatter =
            DateTimeFormatter.ofPattern("EEE d MMM").withLocale(Locale.ENGLISH);

    private final AiringResult airing;

    public AiringNotificationWeekly(AiringResult airing) {
        this.airing = airing;
    }

    public void show(Context context) {
        List<String> lines = airing.getItems().stream()
                .map(AiringNotificationWeekly::describeWithDay)
                .collect(Collectors.toList());
        // Singular only for exactly one item; for example, 5 items give "5 episodes air this
        // week".
        String title = airing.size() == 1 ? "1 episode airs this week" : airing.size() + " episodes air this week";

        // The result must not be empty, or lines.get(0) throws IndexOutOfBoundsException.
        CustomNotification.builder()
                .setContext(context)
                .setChannelId(AiringNotificationDaily.CHANNEL_ID)
                .setChannelName(AiringNotificationDaily.CHANNEL_NAME)
                .setTitle(title)
                .setShortMessage(lines.get(0))
                .setMessages(lines)
                .setPendingIntent(AiringNotificationDaily.openAppIntent(context))
                .setAutoCancel(true)
                .build()
                .showNotification(NOTIFICATION_ID);
    }

    /**
     * E.g. "Mon 4 Mar: Show S01E02 Pilot".
     */
    private static String describeWithDay(AiringResult.Item item) {
        LocalDate day = DateConverter.parseIsoDate(item.getAirDate());
        // When the air date does not parse to a date, the raw text stands in for the day.
        String dayText = day == null ? item.getAirDate() : dayFormatter.format(day);
        return dayText + ": " + item.describe();
    }
}
