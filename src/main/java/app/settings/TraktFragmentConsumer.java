/*
 * Holds an UpdateSettingsFragment and, for each object passed to accept, calls
 * UpdateSettingsFragment.showUpdateDialog with that fragment and the object cast to
 * FragmentActivity; other types throw ClassCastException.
 */
package app.settings;

import androidx.fragment.app.FragmentActivity;

import java.util.function.Consumer;

import java.util.function.Consumer;

public final class TraktFragmentConsumer implements Consumer {
    public final UpdateSettingsFragment fragment;

    public TraktFragmentConsumer(UpdateSettingsFragment updateSettingsFragment) {
        this.fragment = updateSettingsFragment;
    }

    @Override
    public final void accept(Object obj) {
        UpdateSettingsFragment.showUpdateDialog(this.fragment, (FragmentActivity) obj);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
