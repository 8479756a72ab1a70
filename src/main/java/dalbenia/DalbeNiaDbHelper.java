/*
 * Implements the sync data layer on local show and episode tables. Queries return show id sets or
 * pending episodes, and mutators only build ContentProviderOperations for a caller to apply. An
 * episode is pending upload while its episode_sync_to_trakt is below its
 * episode_sync_last_watch_change, and several methods move those two columns to enter or leave
 * that state. On shows, moveShowToList and addShowToTraktList set show_to_trakt_list to 1, the
 * list-wide resets set it to 0, and the id queries filter on it. One shared instance comes from
 * getInstance.
 */
package dalbenia;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import app.database.CursorReader;
import app.airtime.DateConverter;
import app.trakt.TraktWatchedHistoryEntry;

import com.allenix.showtracker2.database.DatabaseQueries;
import com.allenix.showtracker2.database.ShowsContract;
import com.allenix.showtracker2.features.dalbenia.model.EpisodeSync;
import com.allenix.showtracker2.features.watchlist.Watchlist;

import java.time.LocalDateTime;

import java.util.List;
import java.util.Set;

import options.WatchedFlag;

public class DalbeNiaDbHelper implements DalbeNiaDao {

    /**
     * Lazily created single instance shared by every caller of getInstance.
     */
    private static DalbeNiaDbHelper instance;

    /**
     * synchronized so that two threads making the first call cannot each construct an instance.
     */
    public static synchronized DalbeNiaDbHelper getInstance() {
        if (instance == null) {
            instance = new DalbeNiaDbHelper();
        }
        return instance;
    }

    /**
     * Builds an update on the episodes URI with no selection, setting episode_sync_to_trakt to 0
     * and episode_sync_last_watch_change to 1 on the rows it reaches. Because 0 < 1, every such
     * row that is marked watched then matches getEpisodesToSync, so this queues the whole watched
     * history for upload.
     */
    @Override
    public ContentProviderOperation resetEpisodeSyncFlags() {
        ContentValues values = new ContentValues();
        values.put("episode_sync_to_trakt", 0);
        values.put("episode_sync_last_watch_change", 1);
        return ContentProviderOperation.newUpdate(ShowsContract.EpisodesEntry.CONTENT_URI)
                .withValues(values)
                .build();
    }

    @Override
    public boolean hasEpisodesToSync() {
        // True when any show row returned by queryShowsFiltered has show_to_trakt_list 0.
        Cursor cursor = DatabaseQueries.queryShowsFiltered(new String[] { "show_id" }, "show_to_trakt_list =?",
                new String[] { String.valueOf(0) });
        return CursorReader.count(cursor) > 0;
    }

    @Override
    public Set getShowIdsInList(Watchlist watchlist) {
        // Selects shows whose show_priority equals the list id and whose show_to_trakt_list is 0.
        // The projection holds only show_id, so readShowIdOfList reads column 0.
        Cursor data = DatabaseQueries
                .queryShowsFiltered(new String[]{"show_id"},
                        "show_to_trakt_list =? AND show_priority =?",
                        new String[]{String.valueOf(0),
                                String.valueOf(watchlist.getId())});
        return CursorReader.getSet(data, () -> readShowIdOfList(data));
    }

    private static Integer readShowIdOfList(Cursor cursor) {
        return cursor.getInt(0);
    }

    @Override
    public Set getShowIdsNotInList(Watchlist watchlist, Set showIds) {
        // The ids are joined into the SQL text, while only show_priority is a bound argument. For
        // example, {3, 7} gives show_id NOT IN (3,7).
        String idsOfShows = TextUtils.join(",", showIds);
        Cursor data = DatabaseQueries.queryShowsFiltered(new String[]{"show_id"},
                "show_priority =? AND show_id NOT IN (" + idsOfShows + ")",
                new String[]{String.valueOf(watchlist.getId())});
        return CursorReader.getSet(data, () -> readShowId(data));
    }

    /**
     * Stores the watch time, in milliseconds, as episode_sync_to_trakt on the episode rows under
     * buildEpisodeUri(showId). A row leaves the pending set of getEpisodesToSync once this value
     * is no longer below its episode_sync_last_watch_change.
     */
    @Override
    public ContentProviderOperation markEpisodeSynced(LocalDateTime lastWatchedAt, int showId) {
        ContentValues values = new ContentValues();
        values.put("episode_sync_to_trakt", DateConverter.toMillis(lastWatchedAt));
        return ContentProviderOperation
                .newUpdate(ShowsContract.EpisodesEntry.buildEpisodeUri(showId))
                .withValues(values)
                .build();
    }

    /**
     * Sets one show's show_priority to the list id and raises show_to_trakt_list to 1, so the show
     * no longer matches the id queries that select flag 0.
     */
    @Override
    public ContentProviderOperation moveShowToList(int originId, Watchlist list) {
        ContentValues values = new ContentValues();
        values.put("show_priority", list.getId());
        values.put("show_to_trakt_list", 1);
        return ContentProviderOperation
                .newUpdate(ShowsContract.ShowsEntry.buildShowUri(originId))
                .withValues(values)
                .build();
    }

    /**
     * Clears show_to_trakt_list on every show whose show_priority equals the list id, passed as a
     * bound selection argument.
     */
    @Override
    public ContentProviderOperation removeShowsFromList(Watchlist watchlist) {

        ContentValues values = new ContentValues();
        values.put("show_to_trakt_list", 0);

        String whereClause = "show_priority =?";
        String[] whereArgs = new String[]{String.valueOf(watchlist.getId())};

        return ContentProviderOperation
                .newUpdate(ShowsContract.ShowsEntry.CONTENT_URI)
                .withValues(values)
                .withSelection(whereClause, whereArgs)
                .build();
    }

    @Override
    public List getEpisodesToSync() {
        String[] projection = new String[]{"episode_id",
                "episode_season_number", "episode_episode_number", "episode_watched_date"};
        // A row is pending when its last upload mark is below its last watch change and it is
        // marked watched. The WATCHED flag value is bound as an argument, and
        // EpisodeSync.fromCursor reads each row of this four-column projection.
        String where = "episode_sync_to_trakt < episode_sync_last_watch_change AND episode_watched =?";
        String[] whereArgs = {String.valueOf(WatchedFlag.WATCHED.getValue())};

        Cursor data = DatabaseQueries.queryEpisodes(projection, where, whereArgs);
        return CursorReader.getList(data, () -> toTraktEpisode(data));
    }

    private static EpisodeSync toTraktEpisode(Cursor cursor) {
        return EpisodeSync.fromCursor(cursor);
    }

    /**
     * Marks one episode, matched by show id, season and episode number, as watched with Trakt's
     * last-watched time. Both sync columns get the same current time, so the row fails the strict
     * < test in getEpisodesToSync and a change that came from Trakt is not queued to be sent back.
     */
    @Override
    public ContentProviderOperation updateEpisodeWatched(TraktWatchedHistoryEntry item) {

        long syncTime = DateConverter.toMillis(LocalDateTime.now());

        ContentValues values = new ContentValues();
        values.put("episode_watched", WatchedFlag.WATCHED.getValue());
        values.put("episode_watched_date", DateConverter.toMillis(item.getLastWatchedAt()));
        values.put("episode_sync_last_watch_change", syncTime);
        values.put("episode_sync_to_trakt", syncTime);

        String where = "show_id_ref_episode=? AND episode_season_number=? AND episode_episode_number=?";
        String[] whereArgs = new String[]{String.valueOf(item.getShowId()),
                String.valueOf(item.getSeason()), String.valueOf(item.getEpisode())};

        return ContentProviderOperation
                .newUpdate(ShowsContract.EpisodesEntry.CONTENT_URI)
                .withValues(values)
                .withSelection(where, whereArgs)
                .build();
    }

    /**
     * Same filter as getShowIdsInList but with show_priority <> the list id, giving flag-0 shows
     * assigned to any other list.
     */
    @Override
    public Set getShowIdsInOtherLists(Watchlist selectedList) {
        Cursor data = DatabaseQueries
                .queryShowsFiltered(new String[]{"show_id"},
                        "show_to_trakt_list =? AND show_priority <>?",
                        new String[]{String.valueOf(0),
                                String.valueOf(selectedList.getId())});
        return CursorReader.getSet(data, () -> readOtherShowId(data));
    }

    private static Integer readOtherShowId(Cursor cursor) {
        return cursor.getInt(0);
    }

    /**
     * Sets show_to_trakt_list to 1 for one show and, unlike moveShowToList, leaves its
     * show_priority unchanged.
     */
    @Override
    public ContentProviderOperation addShowToTraktList(int showId) {
        ContentValues cv = new ContentValues();
        cv.put("show_to_trakt_list", 1);
        return ContentProviderOperation
                .newUpdate(ShowsContract.ShowsEntry.buildShowUri(showId))
                .withValues(cv)
                .build();
    }

    /**
     * Has no selection, so the update carries a null where clause and resets show_to_trakt_list
     * across the shows URI as a whole.
     */
    @Override
    public ContentProviderOperation clearTraktListFlags() {
        ContentValues values = new ContentValues();
        values.put("show_to_trakt_list", 0);
        return ContentProviderOperation.newUpdate(ShowsContract.ShowsEntry.CONTENT_URI)
                .withValues(values)
                .build();
    }

    /**
     * Column 0 is show_id because each caller's projection holds only that column.
     */
    private static Integer readShowId(Cursor cursor) {
        return cursor.getInt(0);
    }
}
