/*
 * Maps the lowercase action labels of change entries to constants.
 */
package show.changes;

public enum ChangeAction {
    ADDED("added"),
    DELETED("deleted"),
    DESTROYED("destroyed"),
    CREATED("created"),
    UPDATED("updated");
    
    private final String label;

    ChangeAction(String label) {
        this.label = label;
    }

    /**
     * Scans the constants in order. A null or unrecognised label matches none of them and throws
     * IllegalArgumentException instead of returning null.
     */
    public static ChangeAction fromLabel(String label) {
        for (ChangeAction action : values()) {
            if (action.label.equals(label)) {
                return action;
            }
        }
        throw new IllegalArgumentException("Ungültige Id");
    }
}
