package app.search;

import h1.z_2;

import java.util.function.Consumer;

/**
 * Adapts a job result to ListToggleButton by re-enabling it.
 */
public final class AddResultConsumer implements Consumer {
    public final ListToggleButton button;

    public AddResultConsumer(ListToggleButton button) {
        this.button = button;
    }

    @Override
    public final void accept(Object result) {
        ListToggleButton.handleAddResult(button, (z_2) result);
    }
}
