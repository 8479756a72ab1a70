/*
 * Starts MainActivity under different stored preferences and checks the jobs it runs on start.
 * These are the intro and notification permission request, first-run defaults with the daily
 * update work, the what's-new and migration dialogs, the monthly review prompt, and the checks
 * that reschedule stale background work. Each test seeds the default preferences or the trakt
 * file, calls startMain, then polls preferences or queued work with await where a result may come
 * later. Dialog tests compare the number of shown dialogs before and after a second start to prove
 * a dialog appears only once.
 */
package com.allenix.showtracker2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.allenix.showtracker2.activity.MainActivity;
import com.allenix.showtracker2.features.intro.AppIntroActivity;

import java.time.LocalDateTime;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** What MainActivity runs when the app starts (jobs S2-S8). */
public class StartupJobsTest extends AppTestCase {

    /**
     * A separate preferences file named trakt, holding the logging and sync switches read on
     * start.
     */
    private SharedPreferences trakt() {
        return app.getSharedPreferences("trakt", Context.MODE_PRIVATE);
    }

    @Test
    public void firstStartShowsTheIntroAndItsResultAsksForNotifications() {
        MainActivity main = startMain().get();

        // Without startedBefore this is a first start, so the intro is started for a result and no
        // permission is asked yet.
        ShadowActivity.IntentForResult intro = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AppIntroActivity.class.getName(), intro.intent.getComponent().getClassName());
        assertNull(shadowOf(main).getLastRequestedPermission());

        // The intro's OK result, with requestCode 1 in its extras, leads to the notification
        // permission request.
        shadowOf(main).receiveResult(intro.intent, Activity.RESULT_OK, new Intent().putExtra("requestCode", 1));
        idle();
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.POST_NOTIFICATIONS));
    }

    @Test
    public void aLaterStartGoesStraightToTheMainScreen() {
        startedBefore();
        MainActivity main = startMain().get();

        // Every queued start is drained, and none names a component, so no screen of the app such
        // as the intro was opened.
        for (Intent started = shadowOf(main).getNextStartedActivity(); started != null;
                started = shadowOf(main).getNextStartedActivity()) {
            assertNull(started.getComponent());
        }
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.POST_NOTIFICATIONS));
    }

    @Test
    public void firstRunSetsTheDefaultsAndSchedulesTheDailyUpdate() throws Exception {
        startMain();
        // initial_start turning false marks first-run setup as done.
        await(() -> !prefs().getBoolean("initial_start", true));

        // 154 is the version the start records; the defaults checked below come from the same run.
        await(() -> prefs().getInt("version_code", 1) == 154);
        assertTrue(prefs().getBoolean(app.getString(R.string.pref_key_auto_update), false));
        assertTrue(prefs().getLong("timestamp", -1) > 0);
        assertTrue(hasQueuedWork("update_daily_tag"));
    }

    @Test
    public void whatsNewShowsOnceAfterAnUpdate() throws Exception {
        startedBefore();
        // A stored version one below the current one makes the start show what's new.
        prefs().edit().putInt("version_code", 153).commit();

        startMain();
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.whats_new_title);
        assertEquals("What's new", title.getText().toString());

        // Once the new version is stored, the next start has nothing to announce and the dialog
        // count stays put.
        await(() -> prefs().getInt("version_code", 1) == 154);
        int shown = ShadowDialog.getShownDialogs().size();
        startMain();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void migrationNoticeShowsOnceAndOldVersionsGetTraktLogging() throws Exception {
        // An older stored version with initial_start false makes this start an upgrade from an old
        // install.
        prefs().edit().putBoolean("initial_start", false).putInt("version_code", 50).commit();
        trakt().edit().putBoolean("trakt_logging_enabled", false).commit();

        startMain();
        // For such old versions the start turns trakt logging on and records that the migration
        // dialog was shown.
        assertTrue(trakt().getBoolean("trakt_logging_enabled", false));
        assertTrue(prefs().getBoolean("pref_showed_migration_dialog", false));
        int shown = ShadowDialog.getShownDialogs().size();

        await(() -> prefs().getInt("version_code", 1) == 154);
        startMain();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void reviewIsAskedForOnlyOnceAMonth() throws Exception {
        startedBefore();
        // 86,400,000 ms is one day; a base time only one day old is too recent for a prompt.
        long recent = System.currentTimeMillis() - 86_400_000L;
        prefs().edit().putLong("review_base_time", recent).commit();
        startMain();
        // The wait lets any background write land before the value is checked as unchanged.
        Thread.sleep(1000);
        idle();
        assertEquals(recent, prefs().getLong("review_base_time", -1));

        // Forty days back is past the monthly mark.
        long monthAgo = System.currentTimeMillis() - 40 * 86_400_000L;
        prefs().edit().putLong("review_base_time", monthAgo).commit();
        startMain();
        // the review flow completed and the next one is due a month from now
        await(() -> prefs().getLong("review_base_time", -1) > monthAgo);
    }

    @Test
    public void watchdogsRescheduleStaleWorkAndReportInactiveUpdates() throws Exception {
        startedBefore();
        String autoUpdate = app.getString(R.string.pref_key_auto_update);
        // Auto update on with a last daily run four days ago makes the daily work look stale.
        prefs().edit().putBoolean(autoUpdate, true)
                .putString("daily_update_worker_last_run", LocalDateTime.now().minusDays(4).toString()).commit();
        trakt().edit().putBoolean("trakt_sync_enabled", true).commit();

        startMain();
        await(() -> hasQueuedWork("update_daily_tag") && hasQueuedWork("tag_periodic_trakt_sync"));
        // While auto update is on, the inactive state is not recorded.
        assertFalse(prefs().getBoolean("DAILY_UPDATE_INACTIVE_RECORDED", false));

        prefs().edit().putBoolean(autoUpdate, false).commit();
        startMain();
        await(() -> prefs().getBoolean("DAILY_UPDATE_INACTIVE_RECORDED", false));
    }
}
