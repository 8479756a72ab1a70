/*
 * Watched flag with integer codes 0 and 1. asString gives the code as text, and fromValue maps a
 * code back or throws IllegalArgumentException for any other number.
 */
package options;

public enum WatchedFlag {
    UNWATCHED(0),
    WATCHED(1);

    private final int value;

    private WatchedFlag(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public final String asString() {
        return String.valueOf(this.value);
    }

    public static final WatchedFlag fromValue(Integer id) {
        for (WatchedFlag flag : values()) {
            // Unboxing with intValue throws NullPointerException when id is null.
            if (flag.getValue() == id.intValue()) {
                return flag;
            }
        }

        throw new IllegalArgumentException("Ungültige Id");
    }
}
