package app.search;

import h1.z_2;

import java.util.function.Consumer;

/**
 * Adapts a job result to ListToggleButton by switching it to the remove state.
 */
public final class RemoveResultConsumer implements Consumer {
    public final ListToggleButton button;

    public RemoveResultConsumer(ListToggleButton button) {
        this.button = button;
    }

    @Override
    public final void accept(Object result) {
        ListToggleButton.handleRemoveResult(button, (z_2) result);
    }
}
