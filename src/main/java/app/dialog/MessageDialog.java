/*
 * Shows a one-button dialog with a string resource's text. showMessage resolves the resource with
 * the given context before the dialog is built, and OK simply closes it.
 */
package app.dialog;

import android.content.Context;

public class MessageDialog extends BaseDialog {

    private final String message;

    private MessageDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    public static void showMessage(Context context, int messageRes) {
        new MessageDialog(context, context.getString(messageRes)).show();
    }

    public void show() {
        var builder = createBuilder()
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null);

        if (context != null) {
            showDialog(builder);
        }
    }
}
