package dialogs;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Base of the app's bottom sheets: a Material BottomSheetDialog whose content a subclass builds in
 * createContentView. The content is built when the sheet is first shown, so a subclass may set its
 * own fields after calling super(context).
 */
public abstract class BaseDialog {
    private final BottomSheetDialog dialog;
    private boolean contentSet;
    /** A BottomSheetBehavior state, or -1 to keep the behaviour's default. */
    private int initialState = -1;

    protected BaseDialog(Context context) {
        this.dialog = new BottomSheetDialog(context);
    }

    protected abstract View createContentView();

    /**
     * Opens the sheet in a BottomSheetBehavior state (e.g. BottomSheetBehavior.STATE_EXPANDED).
     */
    public void setInitialState(int state) {
        this.initialState = state;
    }

    public void show() {
        if (!contentSet) {
            dialog.setContentView(createContentView());
            contentSet = true;
        }
        if (initialState != -1) {
            BottomSheetBehavior<?> behavior = dialog.getBehavior();
            behavior.setState(initialState);
        }
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
