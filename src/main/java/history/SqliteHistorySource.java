/*
 * Reads watch history from the app's SQLite database for HistoryLoader. One aggregate query finds
 * seasons watched in full on a single date, and one sorted query lists watched episodes. Rows
 * become SeasonKey and WatchedEpisode objects through their fromCursor methods, whose column
 * positions follow each query's select order.
 */
package history;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.airtime.DateConverter;
import app.database.CursorReader;

import com.allenix.showtracker2.database.DatabaseQueries;
import com.allenix.showtracker2.database.ShowTrackerDatabase;

import sql.QueryBuilder;

import java.time.LocalDateTime;

import java.util.List;

import options.WatchedFlag;

public class SqliteHistorySource implements HistorySource {

    /**
     * Opened once in the constructor and reused by both queries.
     */
    private final SQLiteDatabase database;

    public SqliteHistorySource(ShowTrackerDatabase showTrackerDatabase) {
        this.database = showTrackerDatabase.getReadableDatabase();
    }

    private static WatchedEpisode episodeFromCursor(Cursor c) {
        return WatchedEpisode.fromCursor(c);
    }

    private static SeasonKey seasonFromCursor(Cursor c) {
        return SeasonKey.fromCursor(c);
    }

    // Seasons whose episodes are all watched, all on the same date
    public List getCompletedSeasons() {
        // Groups rows per show and season; COUNT(DISTINCT ...) skips NULL watched dates, and the
        // summed episode_watched flags are compared against the count of episode ids.
        String query = new QueryBuilder().select("show_id", "episode_season_number", "COUNT(episode_id) as COUNT_ALL",
                "SUM(episode_watched) as COUNT_WATCHED", "COUNT(DISTINCT episode_watched_date) as DISTINCT_WATCH_DATES")
                .from("episodes LEFT OUTER JOIN shows ON shows.show_id= episodes.show_id_ref_episode")
                .groupBy("show_id", "episode_season_number")
                .having("COUNT_WATCHED = COUNT_ALL").having("DISTINCT_WATCH_DATES = 1").toString();
        Cursor c = this.database.rawQuery(query, new String[0]);
        return CursorReader.getList(c,  () -> seasonFromCursor(c));
    }

    // A daysToPull of -1 loads every watched episode
    public List getWatchedEpisodes(LocalDateTime now, int daysToPull) {
        String[] args;
        String selection;
        if (daysToPull == -1) {
            selection = "episode_watched= ?";
            args = new String[]{String.valueOf(WatchedFlag.WATCHED.getValue())};
        } else {
            // The window is (now minus daysToPull days, now] in millis, so daysToPull 7 keeps
            // episodes watched in the last week up to now.
            selection = "episode_watched_date<= ? AND episode_watched_date> ? AND episode_watched= ?";
            args = new String[]{String.valueOf(DateConverter.toMillis(now)),
                    String.valueOf(DateConverter.toMillis(now.minusDays(daysToPull))),
                    String.valueOf(WatchedFlag.WATCHED.getValue())};
        }
        // Newest first, which HistoryLoader's header grouping and season folding depend on.
        Cursor c = DatabaseQueries.queryShowsJoinEpisodesSorted(WatchedEpisode.columnNames(), selection, args, "episode_watched_date DESC");
        return CursorReader.getList(c, () -> episodeFromCursor(c));
    }

}
