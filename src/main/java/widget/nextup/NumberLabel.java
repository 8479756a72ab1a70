/*
 * Holds an immutable number and label pair that compares equal when both fields match, with a null
 * label allowed; toString returns only the label, or null.
 */
package widget.nextup;

public final class NumberLabel {
    private final int number;
    private final String label;

    public NumberLabel(int number, String label) {
        this.number = number;
        this.label = label;
    }

    public int getNumber() {
        return number;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof NumberLabel)) return false;
        final NumberLabel other = (NumberLabel) o;
        if (this.getNumber() != other.getNumber()) return false;
        final Object this$label = this.getLabel();
        final Object other$label = other.getLabel();
        if (this$label == null ? other$label != null : !this$label.equals(other$label)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // The hash starts at 1 and folds in each field with 59, and a null label counts as 43, so
        // number 2 with a null label gives (59 + 2) * 59 + 43 = 3642.
        result = result * PRIME + this.getNumber();
        final Object $label = this.getLabel();
        result = result * PRIME + ($label == null ? 43 : $label.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return this.getLabel();
    }
}
