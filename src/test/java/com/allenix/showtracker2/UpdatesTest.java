/*
 * Drives the app's background update workers under Robolectric against a local TMDB server whose
 * data tests change with TmdbServer.set and remove. Most tests add show 9001 through
 * FetchShowWorker and backdate the "timestamp" preference by a day, then start a run from the
 * debug or settings screen. A run counts as over when the number of finished WorkManager runs
 * under its tag grows. Results are read back as lists of column strings through the content
 * provider, alongside notifications, logs and queued work.
 */
package com.allenix.showtracker2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceFragmentCompat;
import androidx.work.WorkInfo;

import com.allenix.showtracker2.features.debug.DebugActivity;
import com.allenix.showtracker2.features.settings.SettingsActivity;
import com.allenix.showtracker2.worker.FetchShowWorker;
import com.android.billingclient.api.PaidBilling;

import java.time.LocalDate;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standins.TmdbServer;

/**
 * Background updates against the TMDB stand-in: the daily update (U1) with its change rules, update
 * all now (U3), the air-date notification (U5), the TheTVDB-to-TMDB migration (U6).
 */
public class UpdatesTest extends AppTestCase {

    /**
     * Root of the app's content provider; table names are appended as path segments.
     */
    private static final Uri BASE = Uri.parse("content://com.allenix.showtracker2.showtrackerprovider");

    @Before
    public void installed() {
        startedBefore();
    }

    /** Harbor Lights added from TMDB, as the add button does; the last update a day ago. */
    private void harborLightsAdded() throws Exception {
        // enqueueFetch returns the work id, and the wait needs exactly SUCCEEDED, not just any
        // finished state.
        UUID fetch = FetchShowWorker.enqueueFetch(9001);
        await(() -> state(fetch) == WorkInfo.State.SUCCEEDED);
        // Stores now in seconds minus 86400: at 1,700,086,400 s it writes 1,700,000,000, one day
        // earlier.
        prefs().edit().putLong("timestamp", System.currentTimeMillis() / 1000 - 86400).commit();
    }

    private WorkInfo.State state(UUID work) {
        try {
            // get() blocks on WorkManager's future; its checked exceptions are rethrown unchecked
            // so the method fits inside await conditions.
            return androidx.work.WorkManager.getInstance(app).getWorkInfoById(work).get().getState();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A null selection returns every row; values come back in the provider's row order, which the
     * list comparisons depend on.
     */
    private List<String> column(String table, String column, String selection) {
        try (Cursor cursor = app.getContentResolver().query(BASE.buildUpon().appendPath(table).build(), null,
                selection, null, null)) {
            List<String> values = new java.util.ArrayList<>();
            while (cursor.moveToNext()) {
                values.add(cursor.getString(cursor.getColumnIndexOrThrow(column)));
            }
            return values;
        }
    }

    /** The debug screen's button that runs the daily update in two seconds; waits for its run to end. */
    private void runTheDailyUpdate() throws Exception {
        // The count is taken before the click so the wait ends on this click's run; a new
        // DebugActivity is built on each call.
        int runs = runs("update_daily_tag");
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class).setup().get();
        debug.findViewById(R.id.activity_debug_daily_worker).performClick();
        await(() -> runs("update_daily_tag") > runs);
    }

    private int runs(String tag) {
        try {
            // Finished covers success and failure alike, so a failing daily run still ends the
            // wait.
            return (int) work(tag).stream().filter(info -> info.getState().isFinished()).count();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static View text(android.app.Activity activity, String text) {
        // Exact text match in the activity's window; null when absent, which the awaits rely on
        // while they poll.
        return AppDriver.findOnScreen(activity.getWindow().getDecorView(),
                v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text));
    }

    private List<String> notifications() {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Each notification becomes "channel: text", e.g. "notify_update: Updating TV shows…", so
        // tests can compare plain strings.
        return shadowOf(manager).getAllNotifications().stream()
                .map(n -> n.getChannelId() + ": " + n.extras.getCharSequence(Notification.EXTRA_TEXT))
                .collect(Collectors.toList());
    }

    @Test
    public void theDailyUpdateAppliesTmdbsChangesNotifiesLogsAndSchedulesTheNextRun() throws Exception {
        harborLightsAdded();
        // Renames the show on the TMDB server before the run.
        TmdbServer.set("9001", "name", "Harbor Lights Returns");

        runTheDailyUpdate();

        assertEquals(List.of("Harbor Lights Returns"), column("shows", "show_title", null));
        // The progress notification must disappear once the run ends, so its absence is awaited.
        await(() -> !notifications().contains("notify_update: Updating TV shows\u2026"));
        assertTrue(hasQueuedWork("update_daily_tag"));
        // One log of type 0 with status "0"; the unreachable-TMDB test expects status "1" for the
        // same type.
        assertEquals(List.of("0"), column("logs", "status", "type=0"));
    }

    @Test
    public void theDailyUpdateAddsDeletesAndRenamesEpisodesAndFollowsTheCast() throws Exception {
        harborLightsAdded();
        // Expected season 2 afterwards: High Water kept, episode 2 renamed Beacons, episode 3
        // gone, Slack Water with an air date 11 days ahead at the end.
        TmdbServer.set("9001/season/2/episode/4", "name", "Slack Water");
        TmdbServer.set("9001/season/2/episode/4", "air_date", "today+11");
        TmdbServer.remove("9001/season/2/episode/3");
        TmdbServer.set("9001/season/2/episode/2", "name", "Beacons");
        // On the cast side, actor 80002 is removed and 80009 is named Nora Vale, leaving Mira
        // Calder and Nora Vale.
        TmdbServer.remove("9001/cast/80002");
        TmdbServer.set("9001/cast/80009", "name", "Nora Vale");

        runTheDailyUpdate();

        assertEquals(List.of("High Water", "Beacons", "Slack Water"),
                column("episodes", "episode_title", "episode_season_number=2"));
        assertEquals(List.of("Mira Calder", "Nora Vale"), column("actors", "actor_name", "actor_show_ref=9001"));
        // season 1 had no changes and stays as it was
        assertEquals(3, column("episodes", "episode_id", "episode_season_number=1").size());
    }

    @Test
    public void withTmdbUnreachableTheDailyUpdateFailsIsLoggedAndComesBack() throws Exception {
        harborLightsAdded();
        // With TMDB stopped, the run fails yet the daily work is still queued for the next day.
        TmdbServer.stop();

        runTheDailyUpdate();

        assertEquals(List.of("1"), column("logs", "status", "type=0"));
        assertTrue(column("logs", "message", "type=0").get(0).startsWith("Loading changes failed"));
        assertTrue(hasQueuedWork("update_daily_tag"));
    }

    @Test
    public void updateAllNowFromTheSettingsAppliesTheChanges() throws Exception {
        harborLightsAdded();
        TmdbServer.set("9001/season/2/episode/2", "name", "Beacons");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragmentCompat page = (PreferenceFragmentCompat) settings.getSupportFragmentManager()
                .findFragmentById(R.id.settings_container);
        // Tapping the header replaces the fragment in the container, so the page is looked up
        // again before the manual-update entry is tapped.
        page.findPreference(app.getString(R.string.pref_header_update)).performClick();
        idle();
        page = (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.settings_container);
        page.findPreference(app.getString(R.string.pref_key_manual_update)).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertNotNull(text(settings, app.getString(R.string.pref_manual_update_started)));

        await(() -> text(settings, "Manual Update succeeded") != null);
        // Episode 900202 is the one renamed on the server before the run.
        assertEquals(List.of("Beacons"), column("episodes", "episode_title", "episode_id=900202"));
        await(() -> !notifications().contains("notify_update: Updating TV shows\u2026"));
    }

    @Test
    @Config(shadows = {PaidBilling.Client.class, PaidBilling.OwnedPurchase.class})
    public void aPremiumUserGetsTheDailyAirDateNotification() throws Exception {
        startMain();
        // Billing shadows declared on the test turn premium_user on after the main screen starts.
        await(() -> prefs().getBoolean("premium_user", false));
        harborLightsAdded();
        // an episode of the library airs today
        app.getContentResolver().update(BASE.buildUpon().appendPath("episodes").appendPath("900203").build(),
                values("episode_first_aired", LocalDate.now().toString()), null, null);

        // The settings activity is built before the preference is written; the daily choice must
        // then leave air_info_tag work queued.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        prefs().edit().putString(app.getString(R.string.pref_key_episode_air_date_notification), "daily").commit();
        idle();
        assertTrue(hasQueuedWork("air_info_tag"));

        int runs = runs("air_info_tag");
        Robolectric.buildActivity(DebugActivity.class).setup().get()
                .findViewById(R.id.activity_debug_air_info_worker).performClick();
        await(() -> runs("air_info_tag") > runs);
        // The notification text is expected to contain "Undertow".
        assertTrue(notifications().stream().anyMatch(n -> n.contains("Undertow")));
    }

    @Test
    public void theMigrationMovesALegacyShowToItsTmdbIdWithItsPlays() throws Exception {
        // With migrated set to false, starting the main screen runs the migration.
        prefs().edit().putBoolean("migrated", false).commit();
        app.getContentResolver().insert(BASE.buildUpon().appendPath("shows").build(), values("show_id", "700011",
                "show_title", "Harbor Lights (TheTVDB)", "show_priority", "1", "show_archived", "0", "show_migrated", "0",
                "show_rating", "7", "show_genre", "Drama", "show_count_episodes", "2", "show_count_watched", "1"));
        // The legacy show's watched episode is season 1 episode 2, with its watch date in
        // milliseconds.
        app.getContentResolver().insert(BASE.buildUpon().appendPath("episodes").build(), values("episode_id", "5001",
                "episode_season_number", "1", "episode_episode_number", "2", "episode_watched", "1",
                "episode_watched_date", "1700000000000", "show_id_ref_episode", "700011"));

        startMain();
        await(() -> prefs().getBoolean("migrated", false));

        // Afterwards only TMDB id 9001 remains and its priority 1 is kept.
        assertEquals(List.of("9001"), column("shows", "show_id", null));
        assertEquals(List.of("1"), column("shows", "show_priority", null));
        // The watch moves to episode 900102 with the same date, and the legacy title disappears.
        assertEquals(List.of("900102"), column("episodes", "episode_id", "episode_watched=1"));
        assertEquals(List.of("1700000000000"), column("episodes", "episode_watched_date", "episode_watched=1"));
        assertFalse(column("shows", "show_title", null).contains("Harbor Lights (TheTVDB)"));
    }
}
