/*
 * Picks the next episode for the after-watched mode by nesting single-row subqueries into one SQL
 * statement run on the readable database. It looks for the earliest unwatched episode after the
 * show's earliest watched one and falls back to the show's earliest unwatched episode. The chosen
 * id comes back as an Optional.
 */
package app.episodes.next;

import android.database.Cursor;

import com.allenix.showtracker2.database.ShowTrackerDatabase;

import app.database.CursorReader;

import sql.Query;
import sql.QueryBuilder;

import java.util.Optional;

import options.WatchedFlag;

public class NextEpisodeAfterWatchedQuery {
    private final ShowTrackerDatabase database;

    public NextEpisodeAfterWatchedQuery(ShowTrackerDatabase database) {
        this.database = database;
    }

    private static Integer readEpisodeId(Cursor cursor) {
        return CursorReader.getInt(cursor, "episode_id");
    }

    // Next unwatched episode after the first watched one, otherwise the first unwatched episode.
    public Optional<Integer> findNextAfterWatched(int showId) {
        // Bound to UNWATCHED below, so this query yields the earliest unwatched episode, which is
        // the fallback.
        Query firstUnwatched = new QueryBuilder()
                .select("episode_id")
                .from("episodes")
                .where("episode_watched=?")
                .where("show_id_ref_episode=?")
                .orderBy("episode_season_number, episode_episode_number ASC")
                .limit(1);

        // This query and the next one read the season and episode number of the earliest watched
        // episode, which anchor the search.
        Query firstWatchedSeason = new QueryBuilder()
                .select("episode_season_number")
                .from("episodes")
                .where("episode_watched=?")
                .where("show_id_ref_episode=?")
                .orderBy("episode_season_number, episode_episode_number ASC")
                .limit(1);

        Query firstWatchedEpisodeNumber = new QueryBuilder()
                .select("episode_episode_number")
                .from("episodes")
                .where("episode_watched=?")
                .where("show_id_ref_episode=?")
                .orderBy("episode_season_number, episode_episode_number ASC")
                .limit(1);

        // Two where-groups are joined by or(): a later unwatched episode in the anchor season, or
        // an unwatched one in any later season. If the first watched episode is S2E3, this takes
        // S2E4 when it is unwatched, and otherwise the earliest unwatched episode in season 3 or
        // beyond. With nothing watched, IFNULL turns the anchors into season 0 and episode -1.
        Query nextInSeason = new QueryBuilder()
                .select("episode_id")
                .from("episodes")
                .where("episode_season_number = IFNULL((" + firstWatchedSeason + "), 0)")
                .where("episode_episode_number > IFNULL((" + firstWatchedEpisodeNumber + "), -1)")
                .where("episode_watched=?")
                .where("show_id_ref_episode=?")
                .or()
                .where("episode_season_number > IFNULL((" + firstWatchedSeason + "), 0)")
                .where("episode_watched=?")
                .where("show_id_ref_episode=?")
                .orderBy("episode_season_number, episode_episode_number ASC")
                .limit(1);

        // If both subqueries are null, episode_id = NULL matches nothing and no row comes back.
        // The twelve arguments form six flag-and-show pairs: two for the anchors, one for the
        // first group, one for the repeated season anchor, one for the second group and one for
        // the fallback.
        Query sql = new QueryBuilder()
                .select("episode_id")
                .from("episodes")
                .where("episode_id = IFNULL((" + nextInSeason + "), (" + firstUnwatched + "))");

        // Arguments follow the order of the placeholders in the nested queries.
        Cursor cursor = database.getReadableDatabase().rawQuery(
                sql.toString(),
                new String[]{
                        WatchedFlag.WATCHED.asString(), String.valueOf(showId),
                        WatchedFlag.WATCHED.asString(), String.valueOf(showId),
                        WatchedFlag.UNWATCHED.asString(), String.valueOf(showId),
                        WatchedFlag.WATCHED.asString(), String.valueOf(showId),
                        WatchedFlag.UNWATCHED.asString(), String.valueOf(showId),
                        WatchedFlag.UNWATCHED.asString(), String.valueOf(showId)
                }
        );
        return CursorReader.getOptionalFirst(cursor, () -> readEpisodeId(cursor));
    }
}
