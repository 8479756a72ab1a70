/*
 * Casts whatever it is handed to a FragmentActivity and opens the AboutFragment rate dialog on it,
 * so a non-activity argument throws ClassCastException.
 */
package app.settings;

import androidx.fragment.app.FragmentActivity;

import java.util.function.Consumer;

import java.util.function.Consumer;

public final class FragmentConsumer implements Consumer {

    public FragmentConsumer() {
    }

    @Override
    public final void accept(Object activity) {
        AboutFragment.showRateDialog((FragmentActivity) activity);
    }

    /**
     * Chaining is delegated to the default andThen of Consumer.
     */
    @Override
    public Consumer andThen(Consumer after) {
        return Consumer.super.andThen(after);
    }

}
