/*
 * Tests the app's content provider through the app's ContentResolver, as other code would reach
 * it: rows go in through insert or applyBatch and are checked by querying them back. AppTestCase
 * starts the providers before each test and clears the database singleton after it, so each test
 * begins with empty tables. Only the URIs, columns and results asserted here are pinned down.
 */
package com.allenix.showtracker2.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.allenix.showtracker2.AppTestCase;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** The content provider (job I1): every URI of ShowsContract, applyBatch and change notification. */
public class ShowsProviderTest extends AppTestCase {

    private static final Uri BASE = Uri.parse("content://com.allenix.showtracker2.showtrackerprovider");

    /**
     * Calls go through the resolver rather than the provider object, so URI matching and change
     * notification are exercised as well.
     */
    private ContentResolver resolver() {
        return app.getContentResolver();
    }

    /**
     * The encoded form keeps a path such as "shows/7" as two segments; appendPath would escape the
     * slash into one segment.
     */
    private Uri uri(String path) {
        return BASE.buildUpon().appendEncodedPath(path).build();
    }

    /**
     * The assertion fails the test when the URI yields no row, instead of letting getString fail
     * on an empty cursor.
     */
    private String read(String path, String column) {
        try (Cursor cursor = resolver().query(uri(path), null, null, null, null)) {
            assertTrue("a row at " + path, cursor.moveToFirst());
            return cursor.getString(cursor.getColumnIndexOrThrow(column));
        }
    }

    /**
     * An id that matches nothing gives zero rows, not an error.
     */
    private int count(String path) {
        try (Cursor cursor = resolver().query(uri(path), null, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void everyUriInsertsReadsUpdatesAndDeletes() {
        assertEquals(uri("shows/7"), resolver().insert(uri("shows"),
                values("show_id", "7", "show_title", "Seven", "show_next_episode_id", "71")));
        assertEquals(uri("episodes/71"), resolver().insert(uri("episodes"), values("episode_id", "71",
                "episode_title", "Pilot", "episode_season_number", "1", "episode_episode_number", "1",
                "show_id_ref_episode", "7")));
        assertEquals(uri("actors/5"), resolver().insert(uri("actors"),
                values("actor_id", "5", "actor_name", "Ann", "actor_show_ref", "7")));
        // A logs insert returns the collection URI itself, with no row id added.
        assertEquals(uri("logs"), resolver().insert(uri("logs"), values("type", "0", "status", "1", "message", "m")));

        assertEquals("Seven", read("shows/7", "show_title"));
        assertEquals("Pilot", read("episodes/71", "episode_title"));
        assertEquals("Ann", read("actors/5", "actor_name"));
        assertEquals(1, count("logs"));
        // With one show and one episode in the tables, both joined URIs give the single row that
        // carries the episode and show titles.
        assertEquals("Pilot", read("showsLastEpisode", "episode_title"));
        assertEquals("Seven", read("episodesJoinShows", "show_title"));

        assertEquals(1, resolver().update(uri("shows/7"), values("show_title", "Seven!"), null, null));
        // Updates by selection on the collection URI, not on an id URI. The count is 1 because
        // only episode 71 matches.
        assertEquals(1, resolver().update(uri("episodes"), values("episode_watched", "1"), "episode_id=?",
                new String[] {"71"}));
        assertEquals("Seven!", read("shows/7", "show_title"));
        // Values are stored from strings and read back with getString, so the flag comes back as
        // "1".
        assertEquals("1", read("episodes/71", "episode_watched"));

        assertEquals(0, count("shows/8"));
        assertEquals(1, resolver().delete(uri("actors/5"), null, null));
        assertEquals(0, count("actors"));
        // A path the provider does not know throws from the query.
        assertThrows(UnsupportedOperationException.class, () -> count("nothing"));
    }

    @Test
    public void deletingAShowDeletesItsEpisodesAndNotifiesItsObservers() {
        resolver().insert(uri("shows"), values("show_id", "7", "show_title", "Seven"));
        resolver().insert(uri("episodes"), values("episode_id", "71", "episode_season_number", "1",
                "episode_episode_number", "1", "show_id_ref_episode", "7"));

        // Only the show's id URI is deleted; the following check expects its episodes gone too.
        assertEquals(1, resolver().delete(uri("shows/7"), null, null));

        assertEquals(0, count("episodes"));
        // Robolectric's content resolver shadow records each notifyChange, so the check looks for
        // the show's own URI among them.
        assertTrue(shadowOf(resolver()).getNotifiedUris().stream().anyMatch(n -> n.uri.equals(uri("shows/7"))));
    }

    @Test
    public void applyBatchRunsEveryOperationAndReportsEachResult() throws Exception {
        ArrayList<ContentProviderOperation> batch = new ArrayList<>(Arrays.asList(
                ContentProviderOperation.newInsert(uri("shows")).withValues(values("show_id", "1", "show_title", "A")).build(),
                ContentProviderOperation.newInsert(uri("shows")).withValues(values("show_id", "2", "show_title", "B")).build(),
                ContentProviderOperation.newUpdate(uri("shows/2")).withValues(values("show_title", "B2")).build()));

        // The operations run in order, so the update at index 2 finds show 2, which was inserted
        // at index 1.
        ContentProviderResult[] results = resolver().applyBatch(BASE.getAuthority(), batch);

        assertEquals(3, results.length);
        assertEquals(uri("shows/1"), results[0].uri);
        // Insert results carry a uri and update results a count, which is an Integer, so the
        // expected value is boxed.
        assertEquals(Integer.valueOf(1), results[2].count);
        assertEquals("B2", read("shows/2", "show_title"));
    }
}
