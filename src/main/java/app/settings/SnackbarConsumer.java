/*
 * Holds a message and shows it as a warning through TraktSettingsFragment.showMessage for each
 * FragmentActivity passed to accept. Used with Optional.ifPresent, so nothing is shown when there
 * is no activity.
 */
package app.settings;

import androidx.fragment.app.FragmentActivity;

import java.util.function.Consumer;

import java.util.function.Consumer;

public final class SnackbarConsumer implements Consumer {
    public final String message;

    public SnackbarConsumer(String message) {
        this.message = message;
    }

    @Override
    public final void accept(Object obj) {
        TraktSettingsFragment.showMessage(this.message, (FragmentActivity) obj);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
