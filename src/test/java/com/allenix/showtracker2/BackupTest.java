/*
 * Exercises the backup screen in Robolectric, end to end: setup inserts two shows and one episode
 * through the content provider and starts DriveServer, then each test drives BackupActivity with
 * taps and waits and checks the screen text, the provider's rows, the preferences and the files
 * listed in Drive's appDataFolder. View lookups search the latest showing dialog before the
 * activity window, so a confirmation's "Yes" and the screen's own controls are reached by the same
 * helpers. Sign-in runs through signInScreen, which builds the activity the app started for a
 * result and feeds its result back; signIn then waits for the last-backup label to fill in, which
 * later steps rely on. The drive helper talks to the server directly under a different bearer
 * token, to list or plant backup files as a second client of the account would.
 */
package com.allenix.showtracker2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.allenix.showtracker2.database.ShowTrackerDatabase;
import com.allenix.showtracker2.features.backup.BackupActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Predicate;

import app.images.ImageCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standins.DriveServer;
import standins.TmdbServer;

/**
 * Drive backup against the Drive stand-in: signing in and out (B1), backing up the database (B2),
 * restoring it (B3), downloading the missing posters from the TMDB stand-in (B4); then what a
 * restore does with an older backup's properties, and Drive failing or refusing access.
 */
public class BackupTest extends AppTestCase {

    /**
     * Provider authority; a table name is appended for inserts and queries, and a row id after it
     * for a single row, as the restore test does with shows/9002.
     */
    private static final Uri BASE = Uri.parse("content://com.allenix.showtracker2.showtrackerprovider");

    /**
     * The activity built by the latest open(); view, find and lastBackup read its window, so each
     * open() changes what they look at.
     */
    private BackupActivity screen;

    /** Two shows with posters, the first with an episode already sent to Trakt. */
    @Before
    public void libraryAndDrive() throws Exception {
        startedBefore();
        // Both shows carry a poster path for the image download test, and show_to_trakt_list 1 so
        // the restore test can see it come back as 0.
        for (String id : new String[] {"9001", "9002"}) {
            insert("shows", "show_id", id, "show_title", "Show " + id, "show_poster", "/p" + id + ".jpg", "show_priority", "0",
                    "show_archived", "0", "show_rating", "7", "show_genre", "Drama", "show_count_episodes", "1",
                    "show_count_watched", "1", "show_to_trakt_list", "1");
        }
        // Episode 1 of show 9001 is flagged for Trakt with episode_sync_to_trakt 1; the restore
        // test checks that this flag comes back as 0.
        insert("episodes", "episode_id", "1", "episode_season_number", "1", "episode_episode_number", "1",
                "episode_watched", "1", "episode_sync_to_trakt", "1", "show_id_ref_episode", "9001");
        // Started for every test, after the rows exist; stopDrive stops it after each one.
        DriveServer.start();
    }

    @After
    public void stopDrive() {
        DriveServer.stop();
    }

    /**
     * pairs alternates column name and value; the row goes in through the app's content resolver,
     * so the provider's own insert runs as it does in the app.
     */
    private void insert(String table, String... pairs) {
        app.getContentResolver().insert(BASE.buildUpon().appendPath(table).build(), values(pairs));
    }

    /**
     * Returns the column from the first row matching the selection, or null when nothing matches;
     * the try-with-resources closes the cursor on both paths.
     */
    private String column(String table, String column, String selection) {
        try (Cursor cursor = app.getContentResolver().query(BASE.buildUpon().appendPath(table).build(), null, selection, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(column)) : null;
        }
    }

    /**
     * setup() takes the activity through create, start and resume; the idle() that follows lets
     * posted work run before the test looks at the screen.
     */
    private void open() {
        screen = Robolectric.buildActivity(BackupActivity.class).setup().get();
        idle();
    }

    /**
     * A showing dialog is searched first, so a control in a confirmation is found before a
     * matching view behind it; with no dialog showing, or no match in it, the activity window is
     * searched. Null means neither has a match, which the sign-out test asserts for the backup
     * control.
     */
    private View find(Predicate<View> matches) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View found = dialog != null && dialog.isShowing() ? AppDriver.findOnScreen(dialog.getWindow().getDecorView(), matches) : null;
        return found != null ? found : AppDriver.findOnScreen(screen.getWindow().getDecorView(), matches);
    }

    private View view(int id) {
        // isShown() is false for a view hidden itself or through an ancestor, so an id that is
        // present but hidden counts as absent.
        return find(v -> v.getId() == id && v.isShown());
    }

    /**
     * Exact match on a TextView's text; used for status messages and for the signed-in account
     * name alike.
     */
    private boolean shows(String text) {
        return find(v -> v instanceof TextView && text.equals(((TextView) v).getText().toString())) != null;
    }

    /** The last backup's label, empty until the lookup has answered. */
    private String lastBackup() {
        // Read straight from the activity rather than through find, so a dialog that is open does
        // not shadow the label.
        return ((TextView) screen.findViewById(R.id.activity_backup_last_backup)).getText().toString();
    }

    private void tap(View view) {
        // Idling before the tap lets pending UI work finish so the view is in its final state;
        // idling after it lets the tap's handlers run before the caller checks anything.
        idle();
        AppDriver.tap(view, false);
        idle();
    }

    /** Taps the control, then "Yes" in its confirmation. */
    private void confirm(int id) {
        tap(view(id));
        // The "Yes" button only exists once the first tap has shown the confirmation, and find
        // searches that dialog first.
        tap(find(v -> v instanceof TextView && "Yes".equals(((TextView) v).getText().toString())));
    }

    private SharedPreferences google() {
        // The test removes the "token" entry from this file to withdraw Drive access.
        return app.getSharedPreferences("local_google_sign_in", Context.MODE_PRIVATE);
    }

    /** Runs the sign-in screen that the app started for a result and hands its result back. */
    private void signInScreen() throws Exception {
        // The request is consumed, so each call answers one sign-in start; the withdrawn-access
        // test relies on a second start after its failed backup.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        // The class comes from the intent's component, so whichever sign-in activity the app asked
        // for is built with that same intent.
        Activity signIn = Robolectric.buildActivity(Class.forName(request.intent.getComponent().getClassName())
                .asSubclass(Activity.class), request.intent).setup().get();
        // The result code and intent the sign-in activity set are handed back to the screen as its
        // activity result.
        shadowOf(screen).receiveResult(request.intent, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
        idle();
    }

    private void signIn() throws Exception {
        open();
        tap(view(R.id.activity_backup_sign_in));
        signInScreen();
        // The label is empty until the status lookup answers, so after this every caller sees a
        // settled screen: "Last backup: None", a date, or "-".
        await(() -> !lastBackup().isEmpty());
    }

    /** A call to the stand-in as another Drive client of the account would make it; returns the connection. */
    private HttpURLConnection drive(String method, String url, byte[] body, String... headers) throws Exception {
        // A relative url is joined to the showtracker.drive.url system property; an absolute one,
        // such as the Location header of a resumable upload, is used as given.
        HttpURLConnection connection = (HttpURLConnection) new URL(url.startsWith("http") ? url
                : System.getProperty("showtracker.drive.url") + url).openConnection();
        connection.setRequestMethod(method);
        // A token other than the app's, so the request stands for another client of the same
        // account.
        connection.setRequestProperty("Authorization", "Bearer other-client");
        // headers alternates name and value, so it needs an even length.
        for (int i = 0; i < headers.length; i += 2) {
            connection.setRequestProperty(headers[i], headers[i + 1]);
        }
        if (body != null) {
            connection.setDoOutput(true);
            connection.getOutputStream().write(body);
        }
        // Reading the response code makes the request complete before the connection is returned;
        // callers then read its headers or body.
        connection.getResponseCode();
        return connection;
    }

    private JsonArray appDataFiles() throws Exception {
        // Lists the appDataFolder space and returns the "files" array of the JSON reply.
        HttpURLConnection list = drive("GET", "drive/v3/files?spaces=appDataFolder", null);
        try (InputStreamReader reader = new InputStreamReader(list.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("files");
        }
    }

    @Test
    public void signingInShowsTheAccountIsRestoredOnReturnAndSigningOutHidesTheBackup() throws Exception {
        signIn();
        assertTrue(shows("user@localhost"));
        // With nothing backed up yet the label reads "None" and restore stays disabled.
        assertEquals("Last backup: None", lastBackup());
        assertFalse(view(R.id.activity_backup_restore).isEnabled());

        // A fresh activity shows the account without another sign-in, so the signed-in state
        // outlives the screen.
        open();
        await(() -> !lastBackup().isEmpty());
        assertTrue(shows("user@localhost"));

        // Sign-out is a toolbar menu item, run through the menu by its id instead of a tap.
        View toolbar = find(v -> v instanceof androidx.appcompat.widget.Toolbar);
        ((androidx.appcompat.widget.Toolbar) toolbar).getMenu().performIdentifierAction(R.id.action_sign_out, 0);
        idle();
        assertTrue(view(R.id.activity_backup_sign_in).isShown());
        // After sign-out view() finds no visible backup control, and reopening still shows the
        // sign-in button, so sign-out persisted too.
        assertNull(view(R.id.activity_backup_backup));
        open();
        assertTrue(view(R.id.activity_backup_sign_in).isShown());
    }

    @Test
    public void backingUpStoresOneDatabaseFileWithItsVersion() throws Exception {
        signIn();
        confirm(R.id.activity_backup_backup);
        // A digit in the label means a date has replaced "None".
        await(() -> lastBackup().matches("Last backup: .*\\d.*"));
        assertTrue(view(R.id.activity_backup_restore).isEnabled());
        JsonObject first = appDataFiles().get(0).getAsJsonObject();
        assertEquals("showtracker_backup.sql", first.get("name").getAsString());
        // The uploaded file records the database version as a property, and its size matches the
        // local database file's length.
        assertEquals(String.valueOf(ShowTrackerDatabase.getVersion()), first.getAsJsonObject("properties").get("database_version").getAsString());
        assertEquals(ShowTrackerDatabase.getDatabaseFile().length(), first.get("size").getAsLong());

        // a second backup replaces the first
        confirm(R.id.activity_backup_backup);
        // Passes once exactly one file remains with an id other than the first's, so the new
        // backup replaced the old one instead of adding to it; the checked exception is wrapped
        // because the await lambda cannot throw it.
        await(() -> {
            try {
                JsonArray files = appDataFiles();
                return files.size() == 1 && !files.get(0).getAsJsonObject().get("id").equals(first.get("id"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void aBackupThatFailsToUploadKeepsThePreviousBackupOnDrive() throws Exception {
        signIn();
        confirm(R.id.activity_backup_backup);
        await(() -> shows("Backup completed."));
        // With the database file renamed away the next backup cannot read it and fails; the
        // finally renames it back for the rest of the test and teardown.
        java.io.File database = ShowTrackerDatabase.getDatabaseFile();
        java.io.File aside = new java.io.File(database.getPath() + ".aside");
        assertTrue(database.renameTo(aside));
        try {
            confirm(R.id.activity_backup_backup);
            await(() -> shows("The backup failed."));
        } finally {
            aside.renameTo(database);
        }
        // One file remains after the failed upload, so the earlier backup was not deleted.
        assertEquals(1, appDataFiles().size());
    }

    @Test
    public void restoringBringsBackTheBackedUpLibraryAndResetsTheSyncState() throws Exception {
        signIn();
        confirm(R.id.activity_backup_backup);
        await(() -> shows("Backup completed."));
        // Show 9002 is deleted after the backup, so only the restore can bring it back.
        app.getContentResolver().delete(BASE.buildUpon().appendPath("shows").appendPath("9002").build(), null, null);
        // A nonzero history marker; the restore is expected to set it to -1.
        app.getSharedPreferences("trakt", Context.MODE_PRIVATE).edit().putLong("trakt_last_history_activity", 5).commit();
        // A one-element array lets the anonymous observer record a call; registered on shows with
        // descendants, it catches any change notified for shows or a single show.
        boolean[] reloaded = new boolean[1];
        // With a null handler, onChange is called directly on the thread that sends the
        // notification.
        app.getContentResolver().registerContentObserver(BASE.buildUpon().appendPath("shows").build(), true, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                reloaded[0] = true;
            }
        });

        confirm(R.id.activity_backup_restore);
        await(() -> shows("Restore completed."));

        assertEquals("Show 9002", column("shows", "show_title", "show_id=9002"));
        assertTrue(reloaded[0]);
        // Flags that were 1 at backup time come back 0, and the history marker becomes -1, so the
        // restored library counts as not yet synced with Trakt.
        assertEquals("0", column("shows", "show_to_trakt_list", "show_id=9001"));
        assertEquals("0", column("episodes", "episode_sync_to_trakt", "episode_id=1"));
        assertEquals(-1, app.getSharedPreferences("trakt", Context.MODE_PRIVATE).getLong("trakt_last_history_activity", 0));
    }

    @Test
    public void restoringABackupOfAnOlderDatabaseRedoesTheMigrationAndTakesItsTimestamp() throws Exception {
        // The current database bytes are planted through a resumable upload with properties
        // database_version 5 and update_timestamp 1234, so the restore sees an older backup.
        byte[] database = Files.readAllBytes(ShowTrackerDatabase.getDatabaseFile().toPath());
        HttpURLConnection upload = drive("POST", "upload/drive/v3/files?uploadType=resumable", ("{\"name\": \"showtracker_backup.sql\","
                + " \"parents\": [\"appDataFolder\"], \"properties\": {\"database_version\": \"5\", \"update_timestamp\": \"1234\"}}")
                .getBytes(StandardCharsets.UTF_8), "Content-Type", "application/json");
        // The whole file goes in one PUT to the session URL; for 4096 bytes the header reads
        // "bytes 0-4095/4096".
        drive("PUT", upload.getHeaderField("Location"), database, "Content-Range", "bytes 0-" + (database.length - 1) + "/" + database.length);
        // Set to true first, so the assertion below shows that the restore cleared it.
        prefs().edit().putBoolean("pref_triggered_migration", true).commit();
        signIn();
        assertTrue(view(R.id.activity_backup_restore).isEnabled());

        confirm(R.id.activity_backup_restore);
        await(() -> shows("Restore completed."));

        // The defaults are true, so these asserts pass only if the restore stored false; the
        // timestamp 1234 comes from the backup's update_timestamp property.
        assertFalse(prefs().getBoolean("migrated", true));
        assertFalse(prefs().getBoolean("pref_triggered_migration", true));
        assertEquals(1234, prefs().getLong("timestamp", 0));
    }

    @Test
    public void downloadingImagesFetchesTheMissingPostersOnce() throws Exception {
        signIn();
        // The first tap fetches both posters; the second finds none missing.
        tap(view(R.id.activity_backup_images));
        await(() -> shows("Images were restored."));
        assertTrue(ImageCache.getInstance().hasPoster(9001));
        assertTrue(ImageCache.getInstance().hasPoster(9002));

        tap(view(R.id.activity_backup_images));
        await(() -> shows("No images to restore."));
    }

    @Test
    public void withoutDriveTheStatusAndTheBackupFail() throws Exception {
        // With the server stopped before the screen opens, sign-in still completes, but the status
        // lookup fails and the label reads "-" instead of "None"; a confirmed backup then fails as
        // well.
        DriveServer.stop();
        open();
        tap(view(R.id.activity_backup_sign_in));
        signInScreen();
        await(() -> shows("The backup status could not be retrieved."));
        assertEquals("Last backup: -", lastBackup());

        confirm(R.id.activity_backup_backup);
        await(() -> shows("The backup failed."));
    }

    @Test
    public void aBackupWhoseDriveAccessWasWithdrawnAsksToSignInAgain() throws Exception {
        signIn();
        // Removing the stored token makes the next backup fail and start sign-in again;
        // signInScreen answers it, and the retry completes.
        google().edit().remove("token").commit();

        confirm(R.id.activity_backup_backup);
        await(() -> shows("The backup failed."));
        signInScreen();

        confirm(R.id.activity_backup_backup);
        await(() -> shows("Backup completed."));
    }
}
