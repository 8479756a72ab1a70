/*
 * Trakt settings screen with one bound preference, the periodic sync frequency. Its summary starts
 * from the frequency held by AppDatabase, and it is enabled only for premium users. When a new
 * frequency is picked while sync is on, the scheduler's periodic job is cancelled, the next run is
 * scheduled with the new frequency, and a confirmation snackbar is shown.
 */
package app.settings;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.allenix.showtracker2.R;

import java.util.Optional;

import javax.inject.Inject;

import database.AppDatabase;
import options.NotificationFrequency;
import app.ui2.SnackbarView;
import dalbenia.DalbeNiaScheduler;

public class TraktSettingsFragment extends ReminderPreferenceBase {

    @Inject
    AppPreferences settings;

    @Inject
    AppDatabase dalbeNia;

    @Inject
    DalbeNiaScheduler scheduler;

    private static void showSnackbarMessage(final String message,
                                            @NonNull final FragmentActivity activity) {
        // Uses the warning style, including for confirmations.
        SnackbarView.showWarning(activity, message);
    }

    public static void showMessage(final String message,
                                   @NonNull final FragmentActivity activity) {
        showSnackbarMessage(message, activity);
    }

    private boolean onDalbeNiaTimeChanged(final Preference preference, final Object newValue) {
        // newValue is the chosen list value as text, and NotificationFrequency.fromKey turns it
        // into a frequency.
        NotificationFrequency newFrequency = NotificationFrequency.fromKey(String.valueOf(newValue));
        preference.setSummary(newFrequency.getLabel());
        if (dalbeNia.isSyncEnabled()) {
            // The old periodic job is cancelled before the next run is scheduled with the new
            // frequency; with sync off, neither step runs.
            scheduler.cancelPeriodic();
            scheduler.scheduleNext(newFrequency);
            final String message = getResources().getString(
                    R.string.activity_trakt_snackbar_sync_active,
                    newFrequency.getLabel());
            // getActivity is null once the fragment is detached, and the snackbar is then skipped.
            Optional
                    .ofNullable(getActivity())
                    .ifPresent(new SnackbarConsumer(message));
        }
        // Returning true lets androidx store the new value even when sync is off.
        return true;
    }

    private void bindDalbeNiaPreference(Preference preference) {
        if (preference == null) {
            return;
        }
        final boolean isPremium = settings.isPremiumUser();
        // Non-premium users see the entry disabled, and the next lines add a marker to its title.
        preference.setEnabled(isPremium);
        String periodicSyncTitle = getString(R.string.pref_trakt_periodic_sync_time_title);
        if (!isPremium) {
            periodicSyncTitle += " (Premium)";
        }
        preference.setTitle(periodicSyncTitle);
        // The initial summary comes from dalbeNia's frequency, not from the preference's stored
        // value.
        preference.setSummary(dalbeNia.getSyncFrequency().getLabel());
        preference.setOnPreferenceChangeListener((p, v) -> onDalbeNiaTimeChanged(p, v));
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preference_trakt, rootKey);
        // Bind the summary of Trakt Sync Frequency to the new selected value
        Preference dalbeNiaTimePreference = findPreference(getString(R.string.pref_key_trakt_periodic_sync_time));
        bindDalbeNiaPreference(dalbeNiaTimePreference);
    }
}
