/*
 * Material builder subclass that keeps the AlertDialog it creates, so subclasses can dismiss it
 * themselves. It also gives them helpers for a styled title view and an inflated content layout.
 * onCreated is the hook subclasses override to reach the live dialog: show() calls it from the
 * dialog's show listener, while DialogQueue calls it directly after showing. DialogQueue also
 * replaces dismissAction so that cancelling a dialog moves the queue on.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.allenix.showtracker2.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.images.ImageUtils;

public abstract class ThemedDialog extends MaterialAlertDialogBuilder {

    protected Context context;
    protected AlertDialog dialog;
    /**
     * Default no-op, so running it before a queue assigns one does nothing.
     */
    public Runnable dismissAction = ThemedDialog::doNothing;

    public ThemedDialog(Context context) {
        super(context);
        this.context = context;
    }

    private static void doNothing() {
    }

    private void onShown(AlertDialog alertDialog, DialogInterface dialogInterface) {
        onCreated(alertDialog);
    }

    public void onCreated(AlertDialog alertDialog) {

    }

    public void dismiss() {
        // Null until show() or the queue has created the dialog, so dismissing earlier does
        // nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public TextView createTitle(String title) {
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextAppearance(context, android.R.style.TextAppearance_DialogWindowTitle);
        titleView.setTextSize(18);
        titleView.setTextColor(ImageUtils.getColor2(context, R.color.text_dialog_title));
        // 24 dp converted to pixels: at density 2.0 this gives 48 px, and the int cast truncates
        // fractions. The padding goes on left, top and right, with none at the bottom.
        int paddingPixel = (int) (24 * context.getResources().getDisplayMetrics().density);
        titleView.setPadding(paddingPixel, paddingPixel, paddingPixel, 0);
        return titleView;
    }

    public View inflateView(int layoutId) {
        // Inflated without a parent and then set as the builder's content view, so it must be
        // called before create or show to take effect.
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        setView(view);
        return view;
    }

    @Override
    public AlertDialog show() {
        final AlertDialog alertDialog = create();
        // The listener is attached before show so that onCreated receives the dialog once its
        // window is up.
        alertDialog.setOnShowListener(dialogInterface -> this.onShown(alertDialog, dialogInterface));
        alertDialog.show();
        this.dialog = alertDialog;
        return alertDialog;
    }

    /**
     * Package-private, so only classes in this package, such as the queue, can assign it.
     */
    void setDismissAction(Runnable dismissAction) {
        this.dismissAction = dismissAction;
    }
}
