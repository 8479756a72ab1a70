package app.settings;

import androidx.fragment.app.FragmentActivity;

import java.util.function.Consumer;

/** Restarts the settings screen in the activity it is given. */
public final class RestartActivityConsumer implements Consumer<FragmentActivity> {
    /**
     * Holds the fragment strongly for as long as this consumer is referenced.
     */
    public final SettingsPreferenceFragment fragment;

    public RestartActivityConsumer(SettingsPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(FragmentActivity activity) {
        SettingsPreferenceFragment.restartSettingsActivity(fragment, activity);
    }
}
