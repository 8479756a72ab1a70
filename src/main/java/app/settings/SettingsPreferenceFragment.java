/*
 * Builds the premium settings screen from an XML resource and wires four preferences by key,
 * skipping any that are absent. Each one is disabled for non-premium users through
 * updatePremiumGate, which reads the injected AppPreferences. The two list preferences show their
 * chosen entry as summary and update it on change. The theme entry opens ThemeDialog; a choice is
 * saved, shown in the summary, the settings activity is relaunched in a cleared task through
 * RestartActivityConsumer, and the night mode is applied.
 */
package app.settings;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.allenix.showtracker2.R;
import com.allenix.showtracker2.features.settings.SettingsActivity;
import com.allenix.showtracker2.views.preferences.CustomListPreference;

import java.util.Optional;

import ui.theme.ThemeDialog;
import ui.theme.ThemeMode;
import ui.theme.ThemeStyle;

public class SettingsPreferenceFragment extends SettingsPreferenceBase {
    /**
     * Filled through SettingsPreferenceInjectors during attach; every bind method reads it, so
     * binding must happen after injection.
     */
    AppPreferences settings;

    /**
     * Shows the display entry for the new stored value; returning true lets the preference save
     * it.
     */
    private static boolean updateCalendarSummary(
                    androidx.preference.Preference preference, Object newValue) {
            CustomListPreference p = (CustomListPreference) preference;
            p.setSummary(p.getEntryForValue((CharSequence) newValue));
            return true;
        }

    /**
     * Same logic as updateCalendarSummary, used as the episode notification preference's listener.
     */
    private static boolean updateEpisodeSummary(
                    androidx.preference.Preference preference, Object newValue) {
            CustomListPreference p = (CustomListPreference) preference;
            p.setSummary(p.getEntryForValue((CharSequence) newValue));
            return true;
        }

    private void applyTheme(androidx.preference.Preference preference, ThemeMode themeMode, ThemeStyle themeStyle) {
            // Both selections are stored before the restart, so the relaunched activity reads the
            // new theme.
            settings.setThemeSelection(themeMode);
            settings.setDarkThemeSelection(themeStyle);
            preference.setSummary(formatThemeSummary(themeMode, themeStyle));

            // getActivity is null when detached; the restart is then skipped, but night mode is
            // still applied below.
            Optional.ofNullable(getActivity()).ifPresent(new RestartActivityConsumer(this));

            themeMode.applyNightMode();
        }

    private boolean showThemeDialog(
                    ThemeMode themeMode,
                    ThemeStyle themeStyle,
                    androidx.preference.Preference preference,
                    androidx.preference.Preference preference2) {
            // Selecting in the dialog calls applyTheme with the bound preference; returning true
            // marks the click as handled.
            ThemeDialog themeDialog = new ThemeDialog(getActivity(), themeMode, themeStyle);
            themeDialog.setListener((selectedMode, selectedStyle) ->
                            applyTheme(preference, selectedMode, selectedStyle));
            themeDialog.show();
            return true;
        }

    /**
     * With mode label M and style label S this gives "Dark Mode: M (S)", or just "Dark Mode: M"
     * when the mode is ThemeMode.OFF.
     */
    private String formatThemeSummary(ThemeMode themeMode, ThemeStyle themeStyle) {
            String modeLabel = "Dark Mode: " + themeMode.getLabel();

            if(themeMode != ThemeMode.OFF) {
                modeLabel = modeLabel + " (" + themeStyle.getLabel() + ")";
            }

            return modeLabel;
        }

    /**
     * Gating comes first, but the summary and listener are still set, so a disabled preference
     * shows its current entry.
     */
    private void bindEpisodeNotification(CustomListPreference preference) {
            updatePremiumGate(preference);
            preference.setSummary(preference.getEntry());
            preference.setOnPreferenceChangeListener(SettingsPreferenceFragment::updateEpisodeSummary);
        }

    private void bindDefaultCalendar(CustomListPreference preference) {
            updatePremiumGate(preference);
            preference.setSummary(preference.getEntry());
            preference.setOnPreferenceChangeListener(SettingsPreferenceFragment::updateCalendarSummary);
        }

    /** Disables a preference for non-premium users; does nothing for premium users. */
    private void updatePremiumGate(androidx.preference.Preference preference) {
            // It only ever disables; nothing here enables a preference again.
            if (!settings.isPremiumUser()) {
                preference.setEnabled(false);
            }
        }

    private void bindThemeSelection(androidx.preference.Preference preference) {
            updatePremiumGate(preference);
            // The stored selections set both the initial summary and the dialog's starting state.
            ThemeMode themeMode = settings.getThemeSelection();
            ThemeStyle themeStyle = settings.getDarkThemeSelection();

            preference.setSummary(formatThemeSummary(themeMode, themeStyle));
            preference.setOnPreferenceClickListener(preference2 -> showThemeDialog(themeMode, themeStyle, preference, preference2));
        }

    private void openSettingsActivity(FragmentActivity activity) {
            Intent intent = new Intent(activity, SettingsActivity.class);
            // NEW_TASK with CLEAR_TASK clears the existing task, so the new SettingsActivity is
            // the only activity left in it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            // Finishes the calling activity as well after starting the new one.
            activity.finish();
        }

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
            setPreferencesFromResource(R.xml.preference_premium, rootKey);

            androidx.preference.Preference themeSelection =
                    findPreference(getString(R.string.pref_key_theme_selection));
            if (themeSelection != null) {
                bindThemeSelection(themeSelection);
            }

            CustomListPreference episodeAirDateNotification =
                    (CustomListPreference) findPreference(
                            getString(R.string.pref_key_episode_air_date_notification));
            if (episodeAirDateNotification != null) {
                bindEpisodeNotification(episodeAirDateNotification);
            }

            CustomListPreference defaultCalendar =
                    (CustomListPreference) findPreference(
                            getString(R.string.pref_key_default_calendar));
            if (defaultCalendar != null) {
                bindDefaultCalendar(defaultCalendar);
            }

            // This preference is only gated; it gets no summary or listener.
            androidx.preference.Preference showWatchedTime =
                    findPreference(getString(R.string.pref_key_history_show_watched_time));
            if (showWatchedTime != null) {
                updatePremiumGate(showWatchedTime);
            }
        }

    /**
     * Static bridge so RestartActivityConsumer can reach the private openSettingsActivity.
     */
    public static void restartSettingsActivity(SettingsPreferenceFragment fragment, FragmentActivity activity) {
        fragment.openSettingsActivity(activity);
    }
}
