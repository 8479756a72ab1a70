/*
 * Hosts the settings screen: onCreate applies the preference theme, places a SettingsFragment in
 * its container and routes the toolbar's back action to onBackPressed. Back either leaves the
 * screen or pops one fragment level, depending on the fragment manager's o0() count. Changes to
 * the air-date notification and auto-update preferences become cancel and schedule calls on the
 * two scheduler fields, which must be set before any change arrives.
 */
package com.allenix.showtracker2.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.allenix.showtracker2.App;
import com.allenix.showtracker2.R;

import java.util.Optional;
import java.util.stream.IntStream;

import autoupdate.AutoUpdateScheduler;
import model.AirNotificationMode;
import notification.AirInfoScheduler;
import settings.SettingsFragment;
import util.MessageUtils;

public class SettingsActivity extends BaseActivity {

    AutoUpdateScheduler autoUpdateScheduler;
    AirInfoScheduler airInfoScheduler;

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.o0() == 1) {
            // Root settings screen: open the main screen if this activity started the task
            if (isTaskRoot()) {
                // Launching MainActivity before finishing keeps the user in the app instead of
                // closing the task when nothing lies beneath this screen.
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {
                finish();
            }
        } else {
            fragmentManager.b1();
        }
    }

    public static void popBackStack(FragmentManager fragmentManager, int parentId) {
        popBackStackImpl(fragmentManager, parentId);
    }

    private static void popBackStackImpl(FragmentManager fragmentManager, int parentId) {
        fragmentManager.b1();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the inflated views take the
        // preference styling.
        setTheme(R.style.PreferenceTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        FragmentManager fragmentManager = getSupportFragmentManager();
        int backStackCount = fragmentManager.o0();
        // The fragment is added only when o0() returns zero, the same count that onBackPressed
        // compares with 1.
        if (backStackCount == 0) {
           IntStream.range(0, backStackCount).forEach(i -> popBackStack(fragmentManager, i));

            fragmentManager.p()
                    .q(R.id.settings_container, new SettingsFragment())
                    .g(null)
                    .i();
        }

        setupToolbar(true, this::onBackPressed);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key.equals(getString(R.string.pref_key_episode_air_date_notification))) {
            AirNotificationMode mode = Preferences.getAirNotificationMode();
            // Cancelling first means a changed mode replaces the old schedule, and choosing NONE
            // leaves nothing scheduled.
            airInfoScheduler.cancel();
            if (mode != AirNotificationMode.NONE) {
                // An empty result is only logged as already queued; either way the started message
                // shows the mode's label.
                Optional<?> op = airInfoScheduler.schedule(mode);
                if (op.isPresent()) {
                    Log.d(App.TAG, "AirInfoWorker: " + op.get());
                } else {
                    Log.d(App.TAG, "AirInfoWorker already exists in the queue");
                }
                MessageUtils.showMessage(this,
                        getString(R.string.notification_air_episode_started, mode.getLabel()));
            }
        } else if (key.equals(getString(R.string.pref_key_auto_update))) {
            // Enabling schedules updates and disabling cancels them, each with its own message;
            // other keys are ignored.
            if (Preferences.isAutoUpdateEnabled()) {
                autoUpdateScheduler.schedule();
                MessageUtils.showMessageRes(this, R.string.pref_auto_update_summary);
            } else {
                autoUpdateScheduler.cancel();
                MessageUtils.showMessageRes(this, R.string.auto_update_canceled_msg);
            }
        }
    }


}
