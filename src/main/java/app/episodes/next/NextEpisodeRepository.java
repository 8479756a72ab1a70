/*
 * Answers next-episode lookups for a show. It either reads the id saved on the show's row, or it
 * computes one by delegating to one of two query objects chosen by mode.
 */
package app.episodes.next;

import android.database.Cursor;

import com.allenix.showtracker2.database.DatabaseQueries;

import app.database.CursorReader;

import java.util.Optional;

public class NextEpisodeRepository implements NextEpisodeSource {
    private final FirstUnwatchedEpisodeQuery unwatchedQuery;
    private final NextEpisodeAfterWatchedQuery afterWatchedQuery;

    public NextEpisodeRepository(
            FirstUnwatchedEpisodeQuery unwatchedQuery,
            NextEpisodeAfterWatchedQuery afterWatchedQuery
    ) {
        this.unwatchedQuery = unwatchedQuery;
        this.afterWatchedQuery = afterWatchedQuery;
    }

    private static Integer readShowNextEpisodeId(Cursor cursor) {
        return CursorReader.getNullableInt(cursor, "show_next_episode_id");
    }

    @Override
    public Optional<Integer> findShowNextEpisodeId(int showId) {
        // Reads only the show_next_episode_id column of the show's row.
        Cursor cursor = DatabaseQueries.queryShowByIdWithColumns(
            showId,
            new String[]{"show_next_episode_id"}
        );
        return CursorReader.getOptionalFirst(
            cursor,
            () -> readShowNextEpisodeId(cursor)
        );
    }

    @Override
    public Optional<Integer> findNextEpisode(int showId, NextEpisodeMode mode) {
        // Only AFTER_WATCHED takes the after-watched query. DEFAULT, and also a null mode because
        // == does not dereference it, fall through to the first unwatched episode.
        if (mode == NextEpisodeMode.AFTER_WATCHED) {
            return afterWatchedQuery.findNextAfterWatched(showId);
        }
        return unwatchedQuery.findFirstUnwatched(showId);
    }
}
