package app.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import d4.b_2;

public class BaseDialog {
    protected Context context;

    /**
     * Keeps the context that was passed in; dialogs skip showing when it is null.
     */
    public BaseDialog(Context context) {
        this.context = context;
    }

    public b_2 createBuilder() {
        return new b_2(context);
    }

    protected AlertDialog showDialog(b_2 dialogBuilder) {
        AlertDialog dialog = dialogBuilder.c();
        dialog.show();
        return dialog;
    }
}
