/*
 * Builds the update settings screen from the preference_update XML and wires three optional
 * preferences: a note showing the last update time, a button that asks for confirmation before
 * starting a manual update worker, and a button that opens the show-update log in the settings
 * container. Each preference is looked up by its string-resource key and skipped when the XML
 * lacks it. Click handlers resolve the hosting activity at click time and do nothing once the
 * fragment is detached.
 */
package app.settings;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import syncstatus.SyncSource;
import logs.LogFragment;

import com.allenix.showtracker2.R;
import com.allenix.showtracker2.features.update.worker.ManualDailyUpdateWorker;

import java.util.Optional;

import java.text.DateFormat;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public class UpdateSettingsFragment extends GeneralPreferenceBase {

    /**
     * One shared date-time formatter in the device's default locale, used for every note text.
     */
    private static final DateFormat dateFormat = DateFormat.getDateTimeInstance();

    AppPreferences updates;

    private String buildNoteText() {
        long timestamp = updates.getTimestamp();
        // updates.getTimestamp() is treated as seconds and scaled to the milliseconds DateFormat
        // expects, e.g. 1500 becomes 1500000.
        String date = dateFormat.format(timestamp * 1000L);
        return getString(R.string.note_regular_update) + "\n" + getString(R.string.note_regular_update_2) + " " + date;
    }

    private void setupNoteRegularUpdate(Preference note) {
        note.setSummary(buildNoteText());
        // Clicking the note re-reads the timestamp, so the summary catches up with an update that
        // finished while the screen was open.
        note.setOnPreferenceClickListener(preference -> {
            preference.setSummary(buildNoteText());
            return true;
        });
    }

    // ask confirmation
    private void showUpdateNowDialog(FragmentActivity activity) {
        (new AlertDialog.Builder(activity))
                .setTitle(R.string.dialog_update_now)
                .setPositiveButton(R.string.yes, (dialogInterface, i) -> startManualUpdate(activity))
                .setNegativeButton(R.string.no, (dialogInterface, i) -> {
                })
                .create()
                .show();
    }

    private void setupManualUpdate(Preference button) {
        button.setOnPreferenceClickListener(preference -> {
            // getActivity() is null when the fragment is not attached; the Optional turns that
            // case into a no-op instead of a dialog.
            Optional.ofNullable(getActivity()).ifPresent(this::showUpdateNowDialog);
            return true;
        });
    }

    private void setupUpdateLogs(Preference button) {
        // The log fragment and its arguments are built once at setup, with log_type set to
        // SyncSource.SHOW_UPDATE's value, and every click shows this same instance.
        LogFragment log = new LogFragment();
        Bundle args = new Bundle();
        args.putInt("log_type", SyncSource.SHOW_UPDATE.getValue());
        log.setArguments(args);

        button.setOnPreferenceClickListener(preference -> {
            Optional.ofNullable(getActivity()).ifPresent(activity -> replaceWithFragment(log, activity));
            return true;
        });
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preference_update, rootKey);

        Preference noteRegularUpdate = findPreference(getString(R.string.pref_key_note_regular_update));
        if (noteRegularUpdate != null) {
            setupNoteRegularUpdate(noteRegularUpdate);
        }
        Preference updateNow = findPreference(getString(R.string.pref_key_manual_update));
        if (updateNow != null) {
            setupManualUpdate(updateNow);
        }
        Preference updateLogs = findPreference(getString(R.string.update_logs_key));
        if (updateLogs != null) {
            setupUpdateLogs(updateLogs);
        }
    }

    // go to update log fragment settings container
    private static void replaceWithFragment(LogFragment log, FragmentActivity activity) {
        // addToBackStack lets the back button bring back the settings screen that this transaction
        // replaces in settings_container.
        activity.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.settings_container, log)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Static forms of the click actions, for app/settings/TraktFragmentConsumer and
     * ShowRepositoryConsumer.
     */
    static void showUpdateDialog(UpdateSettingsFragment fragment, FragmentActivity activity) {
        fragment.showUpdateNowDialog(activity);
    }

    static void showLogFragment(LogFragment log, FragmentActivity activity) {
        replaceWithFragment(log, activity);
    }

    private void startManualUpdate(FragmentActivity activity) {
        ManualDailyUpdateWorker.startManualUpdate(activity);
    }
}
