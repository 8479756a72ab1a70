/*
 * Settings screen with two radio preferences that pick the stored next-episode strategy. The
 * settings field must be set by NextEpisodeSettingsInjector before onCreatePreferences runs,
 * because binding reads it at once. Each click may store a new strategy and then re-derives both
 * checked states from what is stored, so the radios always mirror the saved value.
 */
package app.settings;

import android.os.Bundle;

import androidx.preference.Preference;

import com.allenix.showtracker2.R;
import com.allenix.showtracker2.views.preferences.RadioButtonPreference;

import app.episodes.next.NextEpisodeMode;

public class NextEpisodeFragment extends ThemePreferenceBase {

    AppPreferences settings;
    private RadioButtonPreference defaultRadio;
    private RadioButtonPreference afterWatchedRadio;

    /**
     * The initial checked state comes from the stored strategy, not from the XML default.
     */
    private void bindRadio(RadioButtonPreference radioButtonPreference, NextEpisodeMode strategy) {
        radioButtonPreference.setChecked(settings.getNextEpisodeStrategy() == strategy);
        radioButtonPreference.setOnPreferenceClickListener((preference) -> this.onRadioSelected(radioButtonPreference, strategy, preference));
    }

    /**
     * A strategy is stored only if the clicked radio is checked when the listener runs. For
     * example, tapping the after-watched radio stores AFTER_WATCHED, and the refresh then unchecks
     * default and checks after-watched. Returning false lets the preference's default click
     * handling go on.
     */
    private boolean onRadioSelected(RadioButtonPreference radioButtonPreference, NextEpisodeMode strategy, Preference preference) {
        if (radioButtonPreference.isChecked()) {
            settings.setNextEpisodeStrategy(strategy);
        }
        refreshRadios();
        return false;
    }

    private void refreshRadios() {
        NextEpisodeMode strategy = settings.getNextEpisodeStrategy();
        defaultRadio.setChecked(strategy == NextEpisodeMode.DEFAULT);
        afterWatchedRadio.setChecked(strategy == NextEpisodeMode.AFTER_WATCHED);
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        setPreferencesFromResource(R.xml.preference_next_episode, rootKey);

        defaultRadio = (RadioButtonPreference) findPreference(getString(R.string.next_episode_strategy_default));
        if (defaultRadio != null) {
            bindRadio(defaultRadio, NextEpisodeMode.DEFAULT);
        }

        afterWatchedRadio = (RadioButtonPreference) findPreference(getString(R.string.next_episode_strategy_after_first_watched));
        if (afterWatchedRadio != null) {
            bindRadio(afterWatchedRadio, NextEpisodeMode.AFTER_WATCHED);
        }
    }
}
