/*
 * Asks a yes/no question. The static show builds a dialog whose message is the given title and
 * runs the caller's callback only when yes is pressed; no just closes the dialog without calling
 * back.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.allenix.showtracker2.R;

public class ConfirmDialog extends BaseDialog {

    private final String title;
    private final Callback callback;

    private ConfirmDialog(Context context, String title, Callback callback) {
        super(context);
        this.title = title;
        this.callback = callback;
    }

    public static void show(Context context, String title, Callback callback) {
        new ConfirmDialog(context, title, callback).display();
    }

    /**
     * The dialog and which arguments are ignored, so the callback learns nothing about the click
     * beyond the fact that yes was chosen.
     */
    private void onConfirm(DialogInterface dialog, int which) {
        callback.call();
    }

    public void display() {
        var builder = createBuilder()
            .setMessage(title)
            .setPositiveButton(R.string.yes, this::onConfirm)
            .setNegativeButton(R.string.no, null);
        if (context != null) {
            showDialog(builder);
        }
    }

    public interface Callback {
        void call();
    }
}
