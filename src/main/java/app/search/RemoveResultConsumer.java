/*
 * Raw Consumer that casts each value to WorkInfo and passes it with its button to
 * ListToggleButton's remove-result handler. That handler switches the button to REMOVE state and
 * re-enables it.
 */
package app.search;

import androidx.work.WorkInfo;

import java.util.function.Consumer;

public final class RemoveResultConsumer implements Consumer {
    public final ListToggleButton button;

    public RemoveResultConsumer(ListToggleButton button) {
        this.button = button;
    }

    @Override
    public final void accept(Object result) {
        ListToggleButton.handleRemoveResult(button, (WorkInfo) result);
    }
}
