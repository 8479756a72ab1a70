/*
 * Reads show rows and builds ContentProviderOperations on the shows table; only deleteShow touches
 * the database directly, the rest return operations for the caller to apply. Next-episode lookups
 * go to the injected NextEpisodeSource. The count and last-watch builders run their episode query
 * while the operation is built, so their values reflect only episode rows already written;
 * building them before the episode changes they summarize are applied captures the old numbers.
 * Most updates target one row through ShowsEntry.buildShowUri, so no selection is needed.
 */
package data.repository;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import app.airtime.AppZone;
import app.airtime.DateConverter;
import app.database.ContentValuesFactory;
import app.database.CursorReader;
import app.episodes.next.NextEpisodeMode;
import app.episodes.next.NextEpisodeSource;
import app.migration.MigrationState;

import com.allenix.showtracker2.database.DatabaseQueries;
import com.allenix.showtracker2.database.ShowsContract;
import com.allenix.showtracker2.features.watchlist.Watchlist;
import com.allenix.showtracker2.model.show.Show;

import java.time.Instant;
import java.time.LocalDateTime;
import java.util.Optional;

import java.util.List;
import java.util.Set;

import options.WatchedFlag;

public class ShowRepositoryImpl implements ShowRepository {

    /**
     * Source for next-episode lookups, used by findShow and updateNextEpisode.
     */
    private final NextEpisodeSource showDataSource;

    public ShowRepositoryImpl(NextEpisodeSource showDataSource) {
        this.showDataSource = showDataSource;
    }

    @Override
    public Optional findShow(int showId) {
        return showDataSource.findShowNextEpisodeId(showId);
    }

    @Override
    public Show getShow(int showId) {
        Cursor cursor = DatabaseQueries.queryShowById(
                showId);
        // Yields null when no show has this id.
        return (Show) CursorReader.getFirstOrNull(
                cursor,
                () -> readShowData(cursor));
    }

    @Override
    public boolean showExists(int showId) {
        // Queries only show_id, enough to test whether a row exists.
        return CursorReader.hasRows(
                DatabaseQueries.queryShowByIdWithColumns(
                        showId,
                        new String[]{"show_id"}));
    }

    @Override
    public ContentProviderOperation updateWatchedCount(int showId) {
        Cursor cursor = DatabaseQueries.queryEpisodes(
                new String[]{"episode_id"},
                "show_id_ref_episode=? AND episode_watched=?",
                new String[]{String.valueOf(showId), String.valueOf(WatchedFlag.WATCHED.getValue())}
        );
        // The count is taken from the cursor at build time and the cursor is closed right after,
        // e.g. 12 of 20 episodes watched writes 12.
        Integer watchedCount = cursor.getCount();
        cursor.close();

        ContentValues values = new ContentValues();
        values.put("show_count_watched", watchedCount);

        return ContentProviderOperation.newUpdate(ShowsContract.ShowsEntry.buildShowUri(showId))
                .withValues(values)
                .build();
    }

    @Override
    public ContentProviderOperation updateEpisodeCount(int showId) {
        Cursor cursor = DatabaseQueries.queryEpisodes(
                new String[]{"episode_id"},
                "show_id_ref_episode=?",
                new String[]{String.valueOf(showId)});

        // Counts every episode row of the show, watched or not.
        int episodeCount = cursor.getCount();
        cursor.close();

        ContentValues values = ContentValuesFactory.ofInt("show_count_episodes", episodeCount);

        return ContentProviderOperation.newUpdate(ShowsContract.ShowsEntry.buildShowUri(showId))
                .withValues(values)
                .build();
    }

    @Override
    public ContentProviderOperation updateHideEpisodes(int showId, boolean hide) {
        // Stored as 1 for hidden and 0 for shown; getEpisodesAiredBetween in EpisodeRepositoryImpl
        // only selects shows where this is 0.
        ContentValues values = ContentValuesFactory.ofInt("show_hide_episodes", hide ? 1 : 0);

        return ContentProviderOperation.newUpdate(ShowsContract.ShowsEntry.buildShowUri(showId))
                .withValues(values)
                .build();
    }

    @Override
    public List<Integer> getMigratedShowIds(Set<Integer> ids) {
        // Ids are joined directly into the SQL text, e.g. {10, 11} gives "show_id IN (10,11)"; of
        // those, only shows whose show_migrated equals MigrationState.MIGRATED's code are
        // returned.
        String selection = "show_id IN (" + TextUtils.join(",", ids) + ") AND show_migrated =?";
        String[] selectionArgs = {String.valueOf(MigrationState.MIGRATED.code)};

        Cursor cursor = DatabaseQueries.queryShowsFiltered(
                new String[]{"show_id", "show_migrated"},
                selection,
                selectionArgs);
        return CursorReader.getList(
                cursor,
                () -> readShowId(cursor));
    }

    @Override
    public ContentProviderOperation insertShow(Show show) {
        ContentValues values = new ContentValues();
        // show_id is stored as its decimal string form.
        values.put("show_id", String.valueOf(show.getId()));
        values.put("show_title", show.getSeriesName());
        values.put("show_description", show.getOverview());
        values.put("show_airdate", show.getFirstAired());
        values.put("show_rating", show.getSiteRating());
        values.put("show_network", show.getNetwork());
        values.put("show_genre", show.getGenre());
        values.put("show_runtime", show.getRuntime());
        values.put("show_status", show.getStatus());
        values.put("show_poster", show.getPoster());
        values.put("show_fanart", show.getBackdrop());
        values.put("show_imdb", show.getImdbId());
        //default values
        values.put("show_priority", ShowConstants.watchingNowId);
        values.put("show_count_episodes", 0);
        values.put("show_count_watched", 0);
        values.put("show_archived", ShowConstants.notArchivedValue);

        return ContentProviderOperation.newInsert(ShowsContract.ShowsEntry.CONTENT_URI)
                .withValues(values)
                .build();
    }

    @Override
    public ContentProviderOperation updateLastWatch(int showId) {
        // LIMIT 1 rides in the order-by text, so the query returns at most the newest watched
        // date.
        Cursor cursor = DatabaseQueries.queryEpisodesSorted(
                new String[]{"episode_watched_date"},
                "show_id_ref_episode=? AND episode_watched=?",
                new String[]{String.valueOf(showId), String.valueOf(WatchedFlag.WATCHED.getValue())},
                "episode_watched_date DESC LIMIT 1");

        LocalDateTime lastWatch = (LocalDateTime) CursorReader.getFirstOrNull(
                cursor,
                () -> readLastWatchDate(cursor));

        // With no watched episode the last watch falls back to the epoch instant expressed in
        // AppZone.
        if (lastWatch == null) {
            lastWatch = LocalDateTime.ofInstant(
                    Instant.ofEpochMilli(0), AppZone.zone);
        }

        ContentValues values = ContentValuesFactory.ofLong("show_last_watch", DateConverter.toMillis(lastWatch));
        values.put("show_last_watch", DateConverter.toMillis(lastWatch));

        return ContentProviderOperation.newUpdate(ShowsContract.ShowsEntry.buildShowUri(showId))
                .withValues(values)
                .build();
    }

    @Override
    public ContentProviderOperation updateNextEpisode(int showId, NextEpisodeMode mode) {
        // A found next-episode id is written to show_next_episode_id; when none is found the
        // column is set to null.
        ContentValues values = (ContentValues) showDataSource.findNextEpisode(showId, mode)
                .map(ShowRepositoryImpl::buildNextEpisodeValues)
                .orElseGet(ShowRepositoryImpl::clearNextEpisodeValues);

        return ContentProviderOperation.newUpdate(ShowsContract.ShowsEntry.buildShowUri(showId))
                .withValues(values)
                .build();
    }

    @Override
    public List<Show> getAllShows() {
        // The projection is every value in SHOW_PROJECTION_MAP and the selection is null, so all
        // shows are read.
        Cursor cursor = DatabaseQueries.queryAllShows(
                (String[]) ShowsContract.ShowsColumns.SHOW_PROJECTION_MAP.values().toArray(new String[0]),
                null);
        return CursorReader.getList(
                cursor,
                () -> readShow(cursor));
    }

    @Override
    public boolean deleteShow(int showId) {
        // True only when exactly one row was deleted; zero rows, or more than one, give false.
        return DatabaseQueries.deleteShowById(showId) == 1;
    }

    @Override
    public ContentProviderOperation updatePoster(int showId, String coverUrl) {
        ContentValues values = ContentValuesFactory.ofString("show_poster", coverUrl);

        return ContentProviderOperation.newUpdate(ShowsContract.ShowsEntry.buildShowUri(showId))
                .withValues(values)
                .build();
    }

    @Override
    public ContentProviderOperation updateWatchlist(int showId, Watchlist watchlist) {
        ContentValues values = new ContentValues();
        values.put("show_priority", watchlist.getId());
        // Changing the list also resets show_to_trakt_list to 0.
        values.put("show_to_trakt_list", 0);

        return ContentProviderOperation.newUpdate(ShowsContract.ShowsEntry.buildShowUri(showId))
                .withValues(values)
                .build();
    }

    private static Show readShow(Cursor cursor) {
        return Show.fromCursor(cursor);
    }

    private static Integer readShowId(Cursor cursor) {
        return CursorReader.getInt(cursor, "show_id");
    }

    private static Show readShowData(Cursor cursor) {
        return Show.fromCursor(cursor);
    }

    private static LocalDateTime readLastWatchDate(Cursor cursor) {
        return CursorReader.getDateTime(cursor, "episode_watched_date");
    }

    /**
     * Public mapper from a next-episode id to the one-column ContentValues that updateNextEpisode
     * writes.
     */
    public static ContentValues buildNextEpisodeValues(Integer episodeId) {
        return nextEpisodeValues(episodeId);
    }

    private static ContentValues nextEpisodeValues(Integer episodeId) {
        return ContentValuesFactory.ofInt("show_next_episode_id", episodeId);
    }

    private static ContentValues clearNextEpisodeValues() {
        return ContentValuesFactory.ofNull("show_next_episode_id");
    }

}
