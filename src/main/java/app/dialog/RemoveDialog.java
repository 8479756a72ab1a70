/*
 * Asks the user to confirm removing a named item. On confirm it asks a replaceable Condition for a
 * result and shows a warning snackbar with either the removed message or the error message.
 * setCondition must run before the user presses remove to change that outcome.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import com.allenix.showtracker2.R;

import app.ui2.SnackbarView;

public class RemoveDialog extends BaseDialog {

    /**
     * Until setCondition is called the check returns false, so confirming always shows the error
     * message.
     */
    private Condition condition = RemoveDialog::defaultCondition;

    public RemoveDialog(Activity activity) {
        super(activity);
    }

    private static boolean defaultCondition() {
        return false;
    }

    private void onRemoveConfirmed(String name, DialogInterface dialog, int which) {
        // The condition is evaluated here, at confirm time, so any side effect it has happens only
        // after the user presses remove and never on cancel.
        var validated = condition.isRemovable();
        SnackbarView.builder()
            .setActivity((Activity) context)
            .setMessage(context.getString(validated ? R.string.remove_item : R.string.error_remove_item, name))
            .build()
            .displayWarning();
    }

    private static void onCancel(DialogInterface dialog, int which) {}

    private DialogInterface.OnClickListener removeListener(String name) {
        return (dialog, which) -> onRemoveConfirmed(name, dialog, which);
    }

    public void setCondition(Condition condition) {
        this.condition = condition;
    }

    public void displayFor(String name) {
        var builder = createBuilder()
            .setMessage(context.getString(R.string.dialog_remove_msg, name))
            .setPositiveButton(R.string.remove, removeListener(name))
            .setNegativeButton(R.string.cancel, RemoveDialog::onCancel);
        if (context != null) {
            showDialog(builder);
        }
    }

    public interface Condition {
        boolean isRemovable();
    }
}
