/*
 * Archive flag with integer codes: 0 for not archived and 1 for archived.
 */
package options;

public enum ArchiveStatus {
    NOT_ARCHIVED(0),
    ARCHIVED(1);

    private final int value;

    private ArchiveStatus(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
