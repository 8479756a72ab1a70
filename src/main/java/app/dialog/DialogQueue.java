package app.dialog;

import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import java.util.Optional;

import java.util.Deque;
import java.util.LinkedList;

/**
 * Shows ThemedDialogs one at a time in FIFO order.
 */
public class DialogQueue {
    private Deque<ThemedDialog> queue = new LinkedList<>();
    /**
     * Becomes true on each show and false only when showNext finds the queue empty.
     */
    private boolean busy = false;

    public void enqueue(ThemedDialog dialog) {
        queue.addLast(dialog);
    }

    public boolean isBusy() {
        return busy;
    }

    public void showNext() {
        Optional.ofNullable(queue.pollFirst()).ifPresentOrElse(dialog -> {
            // the next queued dialog is shown once this one is dismissed
            dialog.setDismissAction(this::showNext);
            // The AlertDialog is shown before onCreated runs, so the dialog's views exist by then.
            final AlertDialog alertDialog = dialog.create();
            alertDialog.setCanceledOnTouchOutside(false);
            // back cancels without a button, so it also moves on to the next dialog
            alertDialog.setOnCancelListener(canceled -> dialog.dismissAction.run());
            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
            alertDialog.show();
            // Stored so ThemedDialog.dismiss() can close a dialog the queue opened.
            dialog.dialog = alertDialog;
            dialog.onCreated(alertDialog);
            busy = true;
        }, () -> busy = false);
    }
}
