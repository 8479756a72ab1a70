package syncstatus;

/**
 * The kinds of background sync that write entries to the logs table. The value is what the
 * table's type column stores and what the log screen receives as its "log_type" argument; numbers
 * are explicit, so reordering the constants does not change them.
 */
public enum SyncSource {
    SHOW_UPDATE(0),
    TRAKT(1);

    private final int value;

    private SyncSource(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
