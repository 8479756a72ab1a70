/*
 * Show run states, each with a display label: continuing or ended.
 */
package options;

public enum ShowStatus {
    CONTINUING("Continuing"),
    ENDED("Ended");

    private final String label;

    private ShowStatus(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }
}
