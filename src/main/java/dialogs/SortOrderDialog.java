/*
 * Builds a new AlertDialog on each show() call from SortOrder.values(), labelling every order
 * through its getLabel with the activity as context. The entry equal to current is pre-checked.
 * The click handler first dismisses the dialog and then reports the picked order to the listener,
 * if one is set.
 */
package dialogs;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import options.SortOrder;

/**
 * Single-choice dialog of the eight show sort orders with the current one checked; picking one
 * closes the dialog and reports it.
 */
public class SortOrderDialog {

    public interface OnSortOrderSelectedListener {
        void onSortOrderSelected(SortOrder sortOrder);
    }

    private final FragmentActivity activity;
    private final SortOrder current;
    /**
     * May stay null; a pick then only closes the dialog.
     */
    private OnSortOrderSelectedListener listener;

    public SortOrderDialog(FragmentActivity activity, SortOrder current) {
        this.activity = activity;
        this.current = current;
    }

    public void setOnSortOrderSelectedListener(OnSortOrderSelectedListener listener) {
        this.listener = listener;
    }

    public void show() {
        SortOrder[] orders = SortOrder.values();
        String[] labels = new String[orders.length];
        // Stays -1 when current is null or matches no value, and a checked index of -1 leaves
        // every item unchecked.
        int checked = -1;
        for (int i = 0; i < orders.length; i++) {
            labels[i] = orders[i].getLabel(activity);
            if (orders[i] == current) {
                checked = i;
            }
        }
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(labels, checked, (dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) {
                        // which indexes labels, and labels was filled from orders in the same
                        // order, so the same index picks the order; e.g. tapping the third label
                        // gives orders[2].
                        listener.onSortOrderSelected(orders[which]);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
