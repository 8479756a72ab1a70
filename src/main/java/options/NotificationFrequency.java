/*
 * Notification schedules, each with a stored key and a user-facing label. fromKey finds the
 * constant whose key exactly equals the given string, through RecurrenceFilter. For an unknown or
 * null key it returns NONE, so an unrecognised stored value maps to the constant labelled Never.
 */
package options;

import java.util.Arrays;

public enum NotificationFrequency {
    NONE("none", "Never"),
    HOURLY("hourly", "Every Hour"),
    SIX_HOURLY("six_hourly", "Every 6 Hours"),
    NOON_MIDNIGHT("noon_midnight", "Every Noon and Midnight"),
    DAILY("daily", "Every Day at Noon"),
    WEEKLY("weekly", "Every Monday at Noon");

    private final String key;
    private final String label;

    private NotificationFrequency(String key, String label) {
        this.key = key;
        this.label = label;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getLabel() {
        return this.label;
    }

    public static final NotificationFrequency fromKey(String key) {
        return Arrays.stream(values()).filter(new RecurrenceFilter(key)).findFirst().orElse(NONE);
    }

    public static boolean matchesKey(String key, NotificationFrequency it) {
        return keyMatches(key, it);
    }

    private static boolean keyMatches(String key, NotificationFrequency it) {
        return it.key.equals(key);
    }
}
