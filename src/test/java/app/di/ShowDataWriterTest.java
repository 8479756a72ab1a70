/*
 * Each test starts from show 9 with three unwatched season-one episodes, 901 to 903, inserted
 * through the content provider. mark sends one change through the app's ShowDataWriter and then
 * polls until the show's watched count differs, because the writer applies the update
 * asynchronously. The show's derived columns are then read back as strings through the same
 * provider.
 */
package app.di;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.allenix.showtracker2.App;
import com.allenix.showtracker2.AppTestCase;

import java.time.LocalDateTime;

import app.episodes.next.NextEpisodeMode;
import options.WatchedFlag;
import services.ShowDataWriter;

import org.junit.Before;
import org.junit.Test;

/**
 * Marking episodes watched through the app's writer (jobs E2, G2): the derived columns of the show
 * (last watched, next episode, watched count) under both next-episode strategies.
 */
public class ShowDataWriterTest extends AppTestCase {

    private static final Uri SHOWS = Uri.parse("content://com.allenix.showtracker2.showtrackerprovider/shows");
    private static final Uri EPISODES = Uri.parse("content://com.allenix.showtracker2.showtrackerprovider/episodes");

    private AppComponents.Singleton component;
    private ShowDataWriter writer;

    @Before
    public void addShowWithThreeEpisodes() {
        // The app's own component is used, so the writer and the preferences changed in the second
        // test are the ones the app itself works with.
        component = (AppComponents.Singleton) ((App) app).generatedComponent();
        writer = component.showDataWriter();
        ContentResolver resolver = app.getContentResolver();
        resolver.insert(SHOWS, values(
                "show_id", "9", "show_title", "Nine", "show_priority", "0", "show_archived", "0"));
        for (int number = 1; number <= 3; number++) {
            // Ids are built as "90" plus the number, giving 901, 902 and 903 for episodes 1 to 3.
            resolver.insert(EPISODES, values(
                    "episode_id", "90" + number, "episode_season_number", "1",
                    "episode_episode_number", String.valueOf(number), "episode_first_aired", "2026-01-0" + number,
                    "episode_watched", "0", "show_id_ref_episode", "9"));
        }
    }

    /**
     * Assumes show 9 exists: the result of moveToFirst is not checked.
     */
    private String show(String column) {
        try (Cursor cursor = app.getContentResolver().query(SHOWS.buildUpon().appendPath("9").build(),
                new String[] {column}, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    private void mark(int episodeId, WatchedFlag flag) throws InterruptedException {
        // String.valueOf turns a null column into "null", so the comparison never throws. The wait
        // only ends once the watched count changes, so each mark has to change that count.
        String before = show("show_count_watched");
        writer.scheduleEpisodeUpdate(9, episodeId, flag, LocalDateTime.of(2026, 12, 1, 21, 30));
        await(() -> !String.valueOf(before).equals(String.valueOf(show("show_count_watched"))));
    }

    @Test
    public void byDefaultTheNextEpisodeIsTheFirstUnwatchedOne() throws Exception {
        mark(902, WatchedFlag.WATCHED);

        assertEquals("1", show("show_count_watched"));
        // Only 902 is watched, so under the default strategy 901 is still the first unwatched
        // episode and stays next.
        assertEquals("901", show("show_next_episode_id"));
        // The last-watch column holds epoch milliseconds: the given LocalDateTime converted
        // through Timestamp, which reads it in the default time zone.
        assertEquals(String.valueOf(java.sql.Timestamp.valueOf(LocalDateTime.of(2026, 12, 1, 21, 30)).getTime()),
                show("show_last_watch"));

        // Unwatching undoes the count, and the next episode remains the first unwatched one, 901.
        mark(902, WatchedFlag.UNWATCHED);
        assertEquals("0", show("show_count_watched"));
        assertEquals("901", show("show_next_episode_id"));
    }

    @Test
    public void afterWatchedTheNextEpisodeFollowsTheLastWatchedOne() throws Exception {
        // With AFTER_WATCHED the next episode is the one after the last watched, 903, even though
        // 901 is still unwatched.
        component.preferences().setNextEpisodeStrategy(NextEpisodeMode.AFTER_WATCHED);

        mark(902, WatchedFlag.WATCHED);

        assertEquals("1", show("show_count_watched"));
        assertEquals("903", show("show_next_episode_id"));
    }
}
