/*
 * Holds a Context and gives subclasses a Material alert builder on it. Subclasses configure the
 * builder, then pass it to showDialog, which creates the dialog, shows it and returns it.
 */
package app.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class BaseDialog {
    protected Context context;

    public BaseDialog(Context context) {
        this.context = context;
    }

    public MaterialAlertDialogBuilder createBuilder() {
        return new MaterialAlertDialogBuilder(context);
    }

    protected AlertDialog showDialog(MaterialAlertDialogBuilder dialogBuilder) {
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
        return dialog;
    }
}
