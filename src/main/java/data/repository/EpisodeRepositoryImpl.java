/*
 * Reads episodes, joined with their show where show fields are needed, and builds
 * ContentProviderOperations that insert episodes or change their watched state; nothing here
 * applies the operations, so the caller decides batching and order. Reads hand each cursor to
 * CursorReader with a row mapper such as PrimaryEpisode.fromCursor. Every watched-state builder
 * writes the same three columns: the flag, the watched date in milliseconds, and
 * episode_sync_last_watch_change set to the current time at build. The update builders differ only
 * in which rows they select: one episode by URI, a list of ids, a whole show, or everything before
 * a given season and episode.
 */
package data.repository;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import app.airtime.DateConverter;
import app.database.CursorReader;

import com.allenix.showtracker2.database.DatabaseQueries;
import com.allenix.showtracker2.database.ShowsContract;
import com.allenix.showtracker2.model.episode.Episode;
import com.allenix.showtracker2.model.episode.PrimaryEpisode;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Collection;
import java.util.stream.Collectors;

import java.util.List;

import options.WatchedFlag;

public class EpisodeRepositoryImpl implements EpisodeRepository {

    /**
     * Static bridge that lets EpisodeInsertFunction reach the private insertOperationFor.
     */
    public static ContentProviderOperation createInsertOperation(EpisodeRepositoryImpl this$0, int showId, Episode episode) {
        return this$0.insertOperationFor(showId, episode);
    }

    private ContentProviderOperation insertOperationFor(int showId, Episode episode) {
        return buildInsertOperation(showId, episode);
    }

    @Override
    public List<PrimaryEpisode> getShowEpisodes(int showId) {
        // Episodes come back ordered by season, then by episode number.
        Cursor cursor = DatabaseQueries.queryShowsJoinEpisodesSorted(
                PrimaryEpisode.getColumnNames(),
                "show_id_ref_episode=?",
                new String[]{String.valueOf(showId)},
                "episode_season_number,episode_episode_number ASC");
        return CursorReader.getList(
                cursor,
                () -> PrimaryEpisode.fromCursor(cursor));
    }

    @Override
    public PrimaryEpisode getEpisode(int episodeId) {
        Cursor cursor = DatabaseQueries.queryShowsJoinEpisodes(
                PrimaryEpisode.getColumnNames(),
                "episode_id=?",
                new String[]{String.valueOf(episodeId)});
        // Yields null, not an exception, when no episode has this id.
        return (PrimaryEpisode) CursorReader.getFirstOrNull(
                cursor,
                () -> PrimaryEpisode.fromCursor(cursor));
    }

    @Override
    public List<Integer> getEpisodeIds(int showId) {
        // Ids follow the same season-then-episode order as getShowEpisodes.
        Cursor cursor = DatabaseQueries.queryEpisodesSorted(
                new String[]{"episode_id"},
                "show_id_ref_episode=?",
                new String[]{String.valueOf(showId)},
                "episode_season_number,episode_episode_number ASC");
        return CursorReader.getList(
                cursor,
                () -> CursorReader.getInt(cursor, "episode_id"));
    }

    @Override
    public boolean hasEpisode(int episodeId) {
        return CursorReader.hasRows(
                DatabaseQueries.queryEpisodeById(episodeId));
    }

    @Override
    public List<PrimaryEpisode> getEpisodesAiredBetween(LocalDate startDate, LocalDate endDate, EpisodeSortOrder sortOrder) {
        // Both bounds are inclusive and compared against first-aired values formatted by
        // DateConverter.formatIsoDate; episodes of shows with show_hide_episodes set are left out,
        // and NONE passes null as the ordering.
        Cursor cursor = DatabaseQueries.queryShowsJoinEpisodesSorted(
                PrimaryEpisode.getColumnNames(),
                "episode_first_aired>=? AND episode_first_aired<=? AND show_hide_episodes= 0",
                new String[]{DateConverter.formatIsoDate(startDate), DateConverter.formatIsoDate(endDate)},
                sortOrder.getOrderBy());
        return CursorReader.getList(
                cursor,
                () -> PrimaryEpisode.fromCursor(cursor));
    }

    /**
     * Builds the full row for a new episode, linking it to showId through show_id_ref_episode.
     */
    public ContentProviderOperation buildInsertOperation(int showId, Episode episode) {
        ContentValues values = new ContentValues();
        values.put("episode_id", episode.getId());
        values.put("episode_title", episode.getTitle());
        values.put("episode_season_number", episode.getSeason());
        values.put("episode_episode_number", episode.getEpisode());
        values.put("episode_first_aired", episode.getFirstAired());
        values.put("episode_description", episode.getOverview());
        values.put("episode_rating", episode.getRating());
        values.put("episode_image", episode.getThumbnail());
        values.put("episode_imdb", episode.getImdbId());
        values.put("episode_director", episode.getDirectors());
        values.put("episode_writers", episode.getWriters());
        values.put("episode_guest_stars", episode.getGuestStars());
        values.put("show_id_ref_episode", showId);
        // default values
        values.put("episode_watched", EpisodeConstants.defaultWatched);
        values.put("episode_watched_date", EpisodeConstants.defaultWatchedDate.get());

        return ContentProviderOperation.newInsert(ShowsContract.EpisodesEntry.CONTENT_URI)
                .withValues(values)
                .build();
    }

    @Override
    public ContentProviderOperation markShowWatched(LocalDateTime watchedDate, int showId) {
        ContentValues values = new ContentValues();
        values.put("episode_watched", WatchedFlag.WATCHED.getValue());
        values.put("episode_watched_date", DateConverter.toMillis(watchedDate));

        //update sync status
        values.put("episode_sync_last_watch_change",
                DateConverter.toMillis(LocalDateTime.now()));

        // Only episodes of the show still marked unwatched are selected, so episodes watched
        // earlier keep their original watched date.
        return ContentProviderOperation.newUpdate(ShowsContract.EpisodesEntry.CONTENT_URI)
                .withValues(values)
                .withSelection("show_id_ref_episode=? AND episode_watched=?",
                        new String[]{String.valueOf(showId), String.valueOf(WatchedFlag.UNWATCHED.getValue())})
                .build();
    }

    @Override
    public ContentProviderOperation setWatchedState(LocalDateTime watchedDate, int episodeId, WatchedFlag watchedFlag) {
        long now = DateConverter.toMillis(
                LocalDateTime.now());

        ContentValues values = new ContentValues();
        values.put("episode_watched", watchedFlag.getValue());
        values.put("episode_watched_date", DateConverter.toMillis(watchedDate));
        values.put("episode_sync_last_watch_change", now);

        // Targets a single episode through its row URI, so no selection is needed and the new flag
        // is written whatever the current state is.
        return ContentProviderOperation.newUpdate(ShowsContract.EpisodesEntry
                .buildEpisodeUri(episodeId))
                .withValues(values)
                .build();
    }

    // set seen state for multiple episodes
    @Override
    public ContentProviderOperation toggleEpisodes(List<Integer> episodeIds, WatchedFlag watchedFlag, LocalDateTime watchedDate) {
        ContentValues values = new ContentValues();
        values.put("episode_watched", watchedFlag.getValue());
        values.put("episode_watched_date", DateConverter.toMillis(watchedDate));
        values.put("episode_sync_last_watch_change", DateConverter.toMillis(LocalDateTime.now()));

        // Ids are joined directly into the SQL text, e.g. [4, 9] gives "episode_id IN (4,9)".
        String where = "episode_id IN (" + TextUtils.join(",", episodeIds) + ") AND episode_watched=?";

        // Only rows currently in the opposite state change, so rows already in the target state
        // keep their watched date: marking WATCHED selects rows whose flag equals UNWATCHED's
        // value, and any other flag selects rows equal to WATCHED's value.
        WatchedFlag previousFlag = watchedFlag == WatchedFlag.WATCHED ? WatchedFlag.UNWATCHED : WatchedFlag.WATCHED;
        String[] whereArgs = new String[]{String.valueOf(previousFlag.getValue())};

        return ContentProviderOperation.newUpdate(ShowsContract.EpisodesEntry.CONTENT_URI)
                .withValues(values)
                .withSelection(where, whereArgs)
                .build();
    }

    @Override
    public ContentProviderOperation setWatchedUpTo(LocalDateTime watchedDate, int showId, int season, int episode, WatchedFlag watchedFlag) {
        ContentValues values = new ContentValues();
        values.put("episode_watched", watchedFlag.getValue());
        values.put("episode_watched_date", DateConverter.toMillis(watchedDate));
        values.put("episode_sync_last_watch_change", DateConverter.toMillis(LocalDateTime.now()));

        // (episode_season_number<season OR episode_season_number=season AND episode_episode_number<episode)
        String where = "show_id_ref_episode=? AND (episode_season_number<? OR ( episode_season_number=? AND episode_episode_number<?))";
        String seasonStr = String.valueOf(season);
        String[] whereArgs = new String[]{String.valueOf(showId), seasonStr, seasonStr, String.valueOf(episode)};

        return ContentProviderOperation.newUpdate(ShowsContract.EpisodesEntry.CONTENT_URI)
                .withValues(values)
                .withSelection(where, whereArgs)
                .build();
    }

    @Override
    public List<ContentProviderOperation> createEpisodeOperations(int showId, List<Episode> episodes) {
        // One insert per episode in list order; the cast is needed because the raw
        // EpisodeInsertFunction makes map return an untyped stream.
        return (List<ContentProviderOperation>) episodes.stream()
                .map(new EpisodeInsertFunction(this, showId))
                .collect(Collectors.toList());
    }
}
