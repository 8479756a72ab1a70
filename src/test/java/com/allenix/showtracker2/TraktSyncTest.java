/*
 * Runs the Trakt sync screen (SyncTraktActivity) end to end under Robolectric, against a local
 * Trakt HTTP server started from a per-test JSON account file and the TMDB server. Each test
 * starts with two shows and two episodes put in through the content provider. Most tests then
 * connect through the browser redirect and tap controls found in the visible dialog or the current
 * activity window. They check the outcome in three places: the screen's texts, the "trakt"
 * SharedPreferences, and what the server returns for the same bearer token. Sync runs are detected
 * through WorkManager work tagged tag_trakt_sync, so syncNow needs a screen already open.
 */
package com.allenix.showtracker2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.allenix.showtracker2.features.dalbenia.SyncTraktActivity;
import com.allenix.showtracker2.features.dalbenia.model.DeleteLog;
import com.allenix.showtracker2.features.dalbenia.model.LogType;
import com.allenix.showtracker2.features.watchlist.Watchlist;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.Predicate;

import database.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standins.TmdbServer;
import standins.TraktServer;

/**
 * Trakt sync (K1-K4, K6-K8) against the Trakt stand-in: connecting through the browser, the sync
 * run with its watchlists, watched episodes and history (a show new to the library comes from the
 * TMDB stand-in), the error codes, the log, the periodic switch, disconnecting and the help; then
 * the rules the run rests on (last activities, delete logs).
 */
public class TraktSyncTest extends AppTestCase {

    /**
     * Root of the app's content provider; helpers append a table name, or a table and row id, to
     * address rows.
     */
    private static final Uri BASE = Uri.parse("content://com.allenix.showtracker2.showtrackerprovider");
    /** Watched on Trakt: the second episode of the library's show 100, the first of a show TMDB has. */
    private static final String ACCOUNT = "{'user': {'username': 'viewer', 'slug': 'viewer'%s}, 'history': [{'watched_at': 'today-1',"
            + " 'show': {'ids': {'tmdb': 100}}, 'episode': {'season': 1, 'number': 2, 'ids': {'tmdb': 1002}}}, {'watched_at': 'today-2',"
            + " 'show': {'ids': {'tmdb': 9003}}, 'episode': {'season': 1, 'number': 1, 'ids': {'tmdb': 900401}}}]}";

    /**
     * Gives each test its own folder for the account file, so account() can write a new file every
     * time it is called.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Last activity built by open(); find() falls back to its window, and connect() replaces it
     * with the activity that received the redirect.
     */
    private SyncTraktActivity screen;

    /** Two shows, on Watching Now and Watching Soon; the first's episode 1 watched here, its episode 2 on Trakt. */
    @Before
    public void libraryAndTrakt() throws Exception {
        startedBefore();
        // Show 100's counts (2 episodes, 1 watched) agree with the two episode rows inserted
        // below, while show 200 has none.
        insert("shows", "show_id", "100", "show_title", "Test", "show_priority", "0", "show_archived", "0",
                "show_rating", "7", "show_genre", "Drama", "show_count_episodes", "2", "show_count_watched", "1");
        insert("shows", "show_id", "200", "show_title", "Other", "show_priority", "1", "show_archived", "0",
                "show_rating", "7", "show_genre", "Drama", "show_count_episodes", "0", "show_count_watched", "0");
        // Episode 1001 is watched here and flagged with episode_sync_to_trakt, which is why a run
        // must push it to Trakt's episode history.
        insert("episodes", "episode_id", "1001", "episode_season_number", "1", "episode_episode_number", "1",
                "episode_title", "Pilot", "episode_first_aired", "2024-01-01", "episode_watched", "1",
                "episode_watched_date", "1704200000000", "episode_sync_last_watch_change", "2",
                "episode_sync_to_trakt", "1", "show_id_ref_episode", "100");
        // Episode 1002 starts unwatched; the account's history lists it as watched, so only a pull
        // from Trakt can turn it to "1".
        insert("episodes", "episode_id", "1002", "episode_season_number", "1", "episode_episode_number", "2",
                "episode_title", "Second", "episode_first_aired", "2024-01-08", "episode_watched", "0",
                "show_id_ref_episode", "100");
        // An empty string leaves the user object with just its username and slug; tests that need
        // a locked account or a list limit call account() again.
        account("");
    }

    @After
    public void stopTrakt() {
        // Stops the Trakt server after every test; a test that stops it early relies on this call
        // too.
        TraktServer.stop();
    }

    /** Starts the stand-in with the account, its user given the extra fields. */
    private void account(String userFields) throws Exception {
        File data = folder.newFile();
        // The format puts userFields inside the user object before its closing brace, then single
        // quotes become double quotes: ", 'locked': true" yields a user ending in "slug":
        // "viewer", "locked": true}.
        Files.writeString(data.toPath(), String.format(ACCOUNT, userFields).replace('\'', '"'));
        TraktServer.start(data);
    }

    private void insert(String table, String... pairs) {
        // The varargs are read as column, value, column, value, so each call needs an even number
        // of strings.
        app.getContentResolver().insert(BASE.buildUpon().appendPath(table).build(), values(pairs));
    }

    private String episodeWatched(int id) {
        try (Cursor cursor = app.getContentResolver().query(BASE.buildUpon().appendPath("episodes").build(),
                null, "episode_id=?", new String[] {String.valueOf(id)}, null)) {
            // Returns the stored text "0" or "1", or null when no episode has that id, which lets
            // a test check that an episode was never inserted.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow("episode_watched")) : null;
        }
    }

    private SharedPreferences trakt() {
        // Holds the access token, the user name, the periodic switch and the last-activity times
        // that the tests read and plant.
        return app.getSharedPreferences("trakt", Context.MODE_PRIVATE);
    }

    private SyncTraktActivity open(Intent intent) {
        // setup() takes the activity through create, start and resume, and keeping it in screen
        // lets later lookups fall back to its window.
        screen = Robolectric.buildActivity(SyncTraktActivity.class, intent).setup().get();
        idle();
        return screen;
    }

    private View find(Predicate<View> matches) {
        // Only a dialog still showing is searched, since the latest dialog may be one already
        // dismissed; with no match there, the activity window is searched.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View found = dialog != null && dialog.isShowing() ? AppDriver.findOnScreen(dialog.getWindow().getDecorView(), matches) : null;
        return found != null ? found : AppDriver.findOnScreen(screen.getWindow().getDecorView(), matches);
    }

    private View view(int id) {
        return find(v -> v.getId() == id);
    }

    private boolean shows(String text) {
        // Requires the whole text to match exactly; a partial match needs find() with contains, as
        // the log check does.
        return find(v -> v instanceof TextView && text.equals(((TextView) v).getText().toString())) != null;
    }

    private void tap(View view) {
        AppDriver.tap(view, false);
        idle();
    }

    /** Connect, the browser's authorization page and its redirect back to the app. */
    private void connect() throws Exception {
        open(new Intent(app, SyncTraktActivity.class));
        // Tapping connect starts a browser intent; its data string is the authorization URL that
        // AppDriver.browse follows to the redirect.
        tap(view(R.id.connect));
        Intent link = AppDriver.browse(shadowOf(screen).getNextStartedActivity().getDataString());
        // Resolving the redirect through the package manager checks that the app's intent filter,
        // not the test, routes it to SyncTraktActivity.
        ResolveInfo taker = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(SyncTraktActivity.class.getName(), taker.activityInfo.name);
        // Opening a second activity with the redirect is what triggers the code-for-token
        // exchange; screen now points at this new activity.
        open(link.setClassName(app, taker.activityInfo.name));
        await(() -> shows("Connected to Trakt."));
    }

    private long finishedSyncs() throws Exception {
        // isFinished() counts succeeded, failed and cancelled runs alike, so syncNow returns after
        // a failing run as well.
        return work("tag_trakt_sync").stream().filter(info -> info.getState().isFinished()).count();
    }

    /** Taps "Sync now" and waits until the run has ended and its outcome has reached the screen. */
    private void syncNow() throws Exception {
        // The count is taken before the tap so the wait ends on this run's completion, not on runs
        // already recorded by earlier syncs.
        long before = finishedSyncs();
        tap(view(R.id.sync_now));
        await(() -> {
            try {
                return finishedSyncs() > before;
            } catch (Exception e) {
                // The await condition cannot throw checked exceptions, so a failed WorkManager
                // query is rethrown unchecked.
                throw new IllegalStateException(e);
            }
        });
        // the outcome comes through WorkManager's LiveData, without letting the snackbar's time run out
        for (int i = 0; i < 10; i++) {
            // Ten rounds of idling with real 100 ms sleeps, about one second, let results posted
            // from the worker's thread reach the main looper and be drawn.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    /** What the stand-in holds, read as another Trakt client of the account would. */
    private JsonArray onTrakt(String path) throws Exception {
        // The base URL comes from the showtracker.trakt.url system property and the token from the
        // app's preferences, so reads hit the same account the app synced.
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("showtracker.trakt.url") + path).openConnection();
        connection.setRequestProperty("Authorization", "Bearer " + trakt().getString("trakt_access_token", ""));
        try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            // Every path read this way must answer with a JSON array; getAsJsonArray throws on an
            // object.
            return JsonParser.parseReader(reader).getAsJsonArray();
        }
    }

    private String list(String title) throws Exception {
        for (JsonElement list : onTrakt("users/me/lists")) {
            // Lists are matched by exact name; the items are then fetched by the list's numeric
            // trakt id from its ids object.
            if (list.getAsJsonObject().get("name").getAsString().equals(title)) {
                return onTrakt("users/me/lists/" + list.getAsJsonObject().getAsJsonObject("ids").get("trakt") + "/items").toString();
            }
        }
        // Null means no list of that name exists; a caller calling contains on it then fails with
        // a NullPointerException.
        return null;
    }

    private boolean notified(int id) {
        // Matches on notification id alone; the tests look for ids 202, 203 and 204.
        return Arrays.stream(app.getSystemService(NotificationManager.class).getActiveNotifications())
                .anyMatch(posted -> posted.getId() == id);
    }

    @Test
    public void connectingExchangesTheRedirectedCodeForAToken() throws Exception {
        connect();

        assertNotNull(trakt().getString("trakt_access_token", null));
        assertTrue(view(R.id.sync_now).isShown());
        // Once connected, the connect button is no longer found in the screen's views.
        assertNull(view(R.id.connect));
    }

    @Test
    public void aRedirectWithAnotherStateIsRefused() throws Exception {
        // The redirect arrives without connect ever being tapped, so its state "forged" matches
        // nothing the app issued.
        open(new Intent(Intent.ACTION_VIEW, Uri.parse("showtracker2-trakt://oauth?code=abc&state=forged")));

        assertTrue(shows("Authorization failed"));
        assertFalse(trakt().contains("trakt_access_token"));
    }

    @Test
    public void syncNowPushesTheLibraryPullsHistoryAndLogsTheRun() throws Exception {
        connect();
        syncNow();

        assertTrue(shows("Sync completed."));
        assertEquals("viewer", ((TextView) view(R.id.user_name)).getText().toString());
        // Show 100 is expected on the Watching Now list and show 200 on Watching Soon, one list
        // per show priority.
        assertTrue(list("Show Tracker 2 - Watching Now").contains("\"tmdb\":100"));
        assertTrue(list("Show Tracker 2 - Watching Soon").contains("\"tmdb\":200"));
        assertTrue(onTrakt("users/me/history/episodes").toString().contains("\"tmdb\":1001"));
        assertEquals("1", episodeWatched(1002));
        // Show 9003 is new to the library and its data comes from TMDB; only the episode named in
        // the history (900401) is marked watched, not its sibling 900402.
        assertEquals("1", episodeWatched(900401));
        assertEquals("0", episodeWatched(900402));

        tap(view(R.id.sync_logs));
        // The logs view is matched by contains, since the log entry holds more text than the
        // status SUCCESS.
        assertTrue(find(v -> v instanceof TextView && ((TextView) v).getText().toString().contains("SUCCESS")) != null);
    }

    @Test
    public void periodicSyncIsSwitchedOnAndOff() throws Exception {
        connect();
        // The toggle both stores trakt_sync_enabled and queues periodic work, so the two are
        // checked separately, the queue through await.
        tap(view(R.id.toggle));

        assertTrue(trakt().getBoolean("trakt_sync_enabled", false));
        await(() -> hasQueuedWork("tag_periodic_trakt_sync"));
        // the queued run is no sync in progress: the screen opens with "Sync now" to tap
        open(new Intent(app, SyncTraktActivity.class));
        assertTrue(shows(app.getString(R.string.activity_trakt_sync_now)));

        tap(view(R.id.toggle));
        assertFalse(trakt().getBoolean("trakt_sync_enabled", true));
        await(() -> !hasQueuedWork("tag_periodic_trakt_sync"));
    }

    @Test
    public void disconnectingClearsTheAccountAndCancelsPeriodicSync() throws Exception {
        connect();
        tap(view(R.id.toggle));
        await(() -> hasQueuedWork("tag_periodic_trakt_sync"));

        // performIdentifierAction runs the menu item as a tap would, and returns true only when
        // the item exists and is handled.
        assertTrue(shadowOf(screen).getOptionsMenu().performIdentifierAction(R.id.action_disconnect, 0));
        idle();

        assertFalse(trakt().contains("trakt_access_token"));
        assertFalse(trakt().getBoolean("trakt_sync_enabled", true));
        await(() -> !hasQueuedWork("tag_periodic_trakt_sync"));
        assertTrue(view(R.id.connect).isShown());
    }

    @Test
    public void aTokenTraktRefusesLogsOutWithTheAuthLostNotice() throws Exception {
        // A token planted without connect; the server refuses it, and the run must remove it and
        // post notification 202.
        trakt().edit().putString("trakt_access_token", "revoked").putString("trakt_user_name", "viewer").commit();
        open(new Intent(app, SyncTraktActivity.class));
        syncNow();

        assertTrue(notified(202));
        assertFalse(trakt().contains("trakt_access_token"));
        assertTrue(view(R.id.connect).isShown());
    }

    @Test
    public void aShowTmdbCannotDeliverFailsTheRun() throws Exception {
        connect();
        // TMDB is stopped after connecting, so the run cannot fetch show 9003 from the history.
        TmdbServer.stop();
        syncNow();

        assertTrue(shows(app.getString(R.string.tmdb_not_reachable)));
        assertNull(episodeWatched(900401));
        // The history time is not saved after the failed run, so the next run pulls the history
        // again.
        assertFalse(trakt().contains("trakt_last_history_activity"));
    }

    @Test
    public void aLockedAccountPostsItsNotice() throws Exception {
        // The account is rewritten before connect; unlike the refused token, the locked account
        // keeps its stored token.
        account(", 'locked': true");
        connect();
        syncNow();

        assertTrue(notified(203));
        assertTrue(shows("User Account locked (Code: 423). Please contact Trakt Support."));
        assertTrue(trakt().contains("trakt_access_token"));
    }

    @Test
    public void theListLimitPostsItsNotice() throws Exception {
        // A list limit of 0 leaves no room for the app's lists, so the run ends with notification
        // 204.
        account(", 'list_limit': 0");
        connect();
        syncNow();

        assertTrue(notified(204));
        assertTrue(shows("List limit in Trakt exceeded (Code: 420). Five lists required. Trakt VIP required to increase limits."));
    }

    @Test
    public void infoAndErrorHelp() throws Exception {
        open(new Intent(app, SyncTraktActivity.class));
        tap(view(R.id.info_button));
        assertTrue(shows(app.getString(R.string.activity_trakt_info_explanation)));
        // The OK button is matched by its text, inside the info dialog that find() searches first.
        tap(find(v -> v instanceof TextView && "OK".equals(((TextView) v).getText().toString())));

        connect();
        // Stopping the Trakt server after connecting makes the run fail, which is what offers the
        // Info action on the outcome.
        TraktServer.stop();
        syncNow();
        tap(find(v -> v instanceof TextView && "Info".equals(((TextView) v).getText().toString())));
        assertTrue(shows(app.getString(R.string.dialog_trakt_error_message)));
        tap(view(R.id.dialog_trakt_error_link_button));
        assertEquals("https://www.trakt.tv/", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void partsAreSyncedOnlyWhenTraktChangedThemSinceTheLastSync() throws Exception {
        connect();
        // Last-activity times of Long.MAX_VALUE - 1 are later than anything the server reports, so
        // the run treats history and watchlists as unchanged since the last sync.
        trakt().edit().putLong("trakt_last_history_activity", Long.MAX_VALUE - 1)
                .putLong("trakt_last_watchlist_activity", Long.MAX_VALUE - 1).commit();
        syncNow();
        assertEquals("0", episodeWatched(1002));
        // Pushing still happens while pulling is skipped: 1002 stays unwatched here, but 1001
        // reaches Trakt.
        assertTrue(onTrakt("users/me/history/episodes").toString().contains("\"tmdb\":1001"));

        // Setting only the history time to -1 makes Trakt's history look newer, so the next run
        // pulls it and 1002 becomes watched.
        trakt().edit().putLong("trakt_last_history_activity", -1).commit();
        syncNow();
        assertEquals("1", episodeWatched(1002));
    }

    @Test
    public void deleteLogsRemoveARemovedShowFromTraktOnce() throws Exception {
        connect();
        syncNow();
        assertTrue(list("Show Tracker 2 - Watching Now").contains("\"tmdb\":100"));

        // Deleting the show alone leaves Trakt unchanged; the delete log naming show 100 and its
        // Watching Now list tells the run to remove it there.
        app.getContentResolver().delete(BASE.buildUpon().appendPath("shows").appendPath("100").build(), null, null);
        AppDatabase.getInstance().insertDeleteLog(new DeleteLog(LogType.DELETE, 100, Watchlist.WATCHING_NOW));
        syncNow();

        assertFalse(list("Show Tracker 2 - Watching Now").contains("\"tmdb\":100"));
        assertFalse(onTrakt("users/me/history/episodes").toString().contains("\"tmdb\":1002"));
        // The log is consumed by the run, so a later sync does not repeat the removal.
        assertTrue(AppDatabase.getInstance().getDeleteLogs().isEmpty());
    }
}
