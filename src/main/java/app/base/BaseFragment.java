package app.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's dialog fragments: the subclass names the dialog's title and its width (a dimen
 * resource), and the base applies them to the dialog window.
 */
public abstract class BaseFragment extends DialogFragment {

    public abstract String getTitle();

    /**
     * A dimen resource id holding the dialog's width.
     */
    public abstract int getDialogWidth();

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setTitle(getTitle());
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            int width = getResources().getDimensionPixelSize(getDialogWidth());
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
