/*
 * Turns a show's episodes into TimelineRecords by querying the episodes table left-joined to shows
 * through QueryBuilder. Both queries run on the readable database with the show id bound as a
 * string argument, and CursorReader.getList maps each cursor row to a record whose minutes come
 * from readRuntime. Watched episodes are narrowed in SQL by flag and non-null watch date. Released
 * episodes are all read first, and the unknown and future dates are dropped in Java after each air
 * date is parsed.
 */
package app.timeline;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.allenix.showtracker2.database.ShowTrackerDatabase;

import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

import app.database.CursorReader;
import options.WatchedFlag;
import sql.QueryBuilder;

/**
 * Reads timeline records from the episodes table joined with shows; an episode's minutes are its
 * show's runtime (0 when unknown).
 */
public class SqliteTimelineSource implements TimelineSource {

    /**
     * The outer join keeps episodes that have no matching show row; their show_runtime comes back
     * NULL, which readRuntime turns into 0.
     */
    private static final String EPISODES_JOIN_SHOWS =
            "episodes LEFT OUTER JOIN shows ON shows.show_id= episodes.show_id_ref_episode";

    private final ShowTrackerDatabase database;

    public SqliteTimelineSource(ShowTrackerDatabase database) {
        this.database = database;
    }

    @Override
    public List<TimelineRecord> getWatchedEpisodes(int showId) {
        // Ascending watch date, so the list runs from the oldest watch to the newest.
        String sql = new QueryBuilder()
                .select("episode_watched_date", "show_runtime")
                .from(EPISODES_JOIN_SHOWS)
                .where("show_id_ref_episode=?")
                .where("episode_watched=?")
                .where("episode_watched_date IS NOT NULL")
                .orderBy("episode_watched_date ASC")
                .toString();
        // The two placeholders bind in order: the show id first, then the watched flag in its
        // string form.
        Cursor cursor = readable().rawQuery(sql,
                new String[]{String.valueOf(showId), WatchedFlag.WATCHED.asString()});
        return (List<TimelineRecord>) CursorReader.getList(cursor, () ->
                new TimelineRecord(CursorReader.getDate(cursor, "episode_watched_date"), readRuntime(cursor)));
    }

    @Override
    public List<TimelineRecord> getReleasedEpisodes(int showId) {
        String sql = new QueryBuilder()
                .select("episode_first_aired", "show_runtime")
                .from(EPISODES_JOIN_SHOWS)
                .where("show_id_ref_episode=?")
                .orderBy("episode_first_aired ASC")
                .toString();
        // Only the show id is bound here; every episode of the show is read, whatever its watched
        // state.
        Cursor cursor = readable().rawQuery(sql, new String[]{String.valueOf(showId)});
        List<TimelineRecord> records = (List<TimelineRecord>) CursorReader.getList(cursor, () ->
                new TimelineRecord(CursorReader.getDateFromString(cursor, "episode_first_aired"), readRuntime(cursor)));
        // Episodes without a parseable air date, or airing after today, are not released yet.
        LocalDate today = LocalDate.now();
        // Stream filtering keeps the SQL order; the null check runs before isAfter, and an episode
        // dated today passes because isAfter is false for an equal date.
        return records.stream()
                .filter(record -> record.getDate() != null && !record.getDate().isAfter(today))
                .collect(Collectors.toList());
    }

    private SQLiteDatabase readable() {
        return database.getReadableDatabase();
    }

    private static int readRuntime(Cursor cursor) {
        // Reads the column as nullable so that a missing runtime becomes 0 instead of failing.
        Integer runtime = CursorReader.getNullableInt(cursor, "show_runtime");
        return runtime == null ? 0 : runtime;
    }
}
