/*
 * Holds a LogFragment and, for each object passed to accept, calls
 * UpdateSettingsFragment.showLogFragment with it and the object cast to FragmentActivity; other
 * types throw ClassCastException.
 */
package app.settings;

import androidx.fragment.app.FragmentActivity;

import java.util.function.Consumer;

import java.util.function.Consumer;

import logs.LogFragment;

public final class ShowRepositoryConsumer implements Consumer {
    public final LogFragment repo;

    public ShowRepositoryConsumer(LogFragment showRepository) {
        this.repo = showRepository;
    }

    @Override
    public final void accept(Object obj) {
        UpdateSettingsFragment.showLogFragment(this.repo, (FragmentActivity) obj);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
