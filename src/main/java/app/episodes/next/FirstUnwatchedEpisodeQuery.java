/*
 * Finds the id of a show's earliest unwatched episode, ordered by season and then episode number,
 * and returns it as an Optional read through CursorReader.
 */
package app.episodes.next;

import android.database.Cursor;

import com.allenix.showtracker2.database.DatabaseQueries;

import app.database.CursorReader;

import java.util.Optional;

import options.WatchedFlag;

public class FirstUnwatchedEpisodeQuery {
    private static Integer readEpisodeId(Cursor cursor) {
        return CursorReader.getInt(cursor, "episode_id");
    }

    public Optional<Integer> findFirstUnwatched(int showId) {
        // LIMIT 1 rides at the end of the order string, so at most one row comes back.
        Cursor cursor = DatabaseQueries.queryEpisodesSorted(
            new String[]{"episode_id"},
            "show_id_ref_episode = ? AND episode_watched = ?",
            new String[]{String.valueOf(showId), String.valueOf(WatchedFlag.UNWATCHED.getValue())},
            "episode_season_number,episode_episode_number ASC LIMIT 1"
        );
        return CursorReader.getOptionalFirst(cursor, () -> readEpisodeId(cursor));
    }
}
