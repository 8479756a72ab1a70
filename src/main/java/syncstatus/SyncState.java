package syncstatus;

/**
 * Outcome of one sync run, as stored in the status column of the logs table.
 */
public enum SyncState {
    SUCCESS(0),
    ERROR(1);

    private final int value;

    private SyncState(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * An unknown value throws IllegalArgumentException.
     */
    public static SyncState fromValue(int value) {
        for (SyncState state : values()) {
            if (state.value == value) {
                return state;
            }
        }
        throw new IllegalArgumentException("Unknown sync state: " + value);
    }
}
