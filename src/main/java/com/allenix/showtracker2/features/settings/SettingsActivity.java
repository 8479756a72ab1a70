/*
 * Hosts the settings screen. On a fresh start it puts the main settings fragment into the
 * container as the only back stack entry, and back navigation either pops a nested settings page
 * or leaves the screen. When the air-date notification or auto-update preference changes, it
 * cancels, re-enqueues or schedules the matching background work through the two injected
 * schedulers and confirms with a snackbar. The schedulers are injected by the base class once the
 * context becomes available.
 */
package com.allenix.showtracker2.features.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.allenix.showtracker2.App;
import com.allenix.showtracker2.R;
import com.allenix.showtracker2.activity.MainActivity;

import app.settings.MainSettingsFragment;
import app.settings.ManagerIntConsumer;
import app.ui2.SnackbarView;

import dailyupdate.DailyUpdateScheduler;

import java.util.Optional;
import java.util.stream.IntStream;

import javax.inject.Inject;

import airinfo.AirInfoScheduler;

import options.NotificationFrequency;

public class SettingsActivity extends SettingsActivityBase implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Inject
    AirInfoScheduler airInfoScheduler;
    @Inject
    DailyUpdateScheduler autoUpdateScheduler;

    /**
     * Static entry point that pops the top entry of the given manager's back stack by delegating
     * to popBackStackNow.
     */
    public static void popBackStack(FragmentManager fragmentManager, int action) {
        popBackStackNow(fragmentManager, action);
    }

    private static void popBackStackNow(FragmentManager fragmentManager, int action) {
        fragmentManager.popBackStack();
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A count of 1 means only the root settings fragment is left, and popping it would leave
        // an empty container, so the screen is finished instead. When this activity is the task
        // root, MainActivity is started first so that finishing does not end the task.
        if (fragmentManager.getBackStackEntryCount() == 1) {
            if (isTaskRoot()) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {
                finish();
            }
        } else {
            fragmentManager.popBackStack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView so the inflated
        // preference views use it.
        setTheme(R.style.PreferenceTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        FragmentManager manager = getSupportFragmentManager();

        int numberOfEntries = manager.getBackStackEntryCount();
        // The count is 0 only on a fresh start; after recreation the manager restores the fragment
        // itself, and adding it again would stack a duplicate. Adding the root fragment to the
        // back stack is what makes a count of 1 mean "root" in onBackPressed.
        if (numberOfEntries == 0) {
            IntStream.range(0, numberOfEntries).forEach(new ManagerIntConsumer(manager));
            manager.beginTransaction().replace(R.id.settings_container, new MainSettingsFragment()).addToBackStack(null).commit();
        }

        // The toolbar home button goes through onBackPressed, so it behaves the same as the system
        // back key.
        setHomeButton(true, this::onBackPressed);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Existing work is cancelled first so a new frequency replaces the old schedule. Choosing
        // NONE leaves nothing scheduled.
        if (key.equals(getString(R.string.pref_key_episode_air_date_notification))) {
            NotificationFrequency frequency = presenter.getEpisodeAirDateNotification();
            airInfoScheduler.cancel();
            if (frequency != NotificationFrequency.NONE) {
                Optional<?> workId = airInfoScheduler.enqueue(frequency);
                // An empty Optional means the scheduler queued nothing new; the log treats that as
                // work already in the queue.
                if (workId.isPresent()) {
                    Log.d(App.appName, "AirInfoWorker: " + workId.get());
                } else {
                    Log.d(App.appName, "AirInfoWorker already exists in the queue");
                }
                SnackbarView.showWarning(this, getString(R.string.notification_air_episode_started, frequency.getKey()));
            }
        } else if (key.equals(getString(R.string.pref_key_auto_update))) {
            // Enabling ensures the daily work is scheduled, and disabling cancels it. Each branch
            // shows its own confirmation message.
            if (presenter.isAutoUpdate()) {
                autoUpdateScheduler.ensureScheduled();
                SnackbarView.showWarningRes(this, R.string.pref_auto_update_summary);
            } else {
                autoUpdateScheduler.cancel();
                SnackbarView.showWarningRes(this, R.string.auto_update_canceled_msg);
            }
        }
    }
}
