/*
 * Raw Consumer that casts each value to WorkInfo and forwards it with its button to
 * ListToggleButton's add-result handler. That handler re-enables the button.
 */
package app.search;

import androidx.work.WorkInfo;

import java.util.function.Consumer;

public final class AddResultConsumer implements Consumer {
    public final ListToggleButton button;

    public AddResultConsumer(ListToggleButton button) {
        this.button = button;
    }

    @Override
    public final void accept(Object result) {
        ListToggleButton.handleAddResult(button, (WorkInfo) result);
    }
}
