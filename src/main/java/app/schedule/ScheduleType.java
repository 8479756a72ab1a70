/*
 * Schedule kinds with their string keys. fromValue maps a key back to its constant by an exact,
 * case-sensitive match through ScheduleTypeFilter, and returns RECENT for an unknown or null key.
 */
package app.schedule;

import java.util.Arrays;

public enum ScheduleType {
    UPCOMING("upcoming"),
    RECENT("recent");

    private final String value;

    private ScheduleType(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    public static ScheduleType fromValue(String typeName) {
        return Arrays.stream(values()).filter(new ScheduleTypeFilter(typeName)).findFirst().orElse(RECENT);
    }

    public static boolean matches(String typeName, ScheduleType it) {
        return valueEquals(typeName, it);
    }

    private static boolean valueEquals(String typeName, ScheduleType it) {
        return it.value.equals(typeName);
    }
}
