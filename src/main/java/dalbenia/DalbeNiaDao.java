/*
 * Contract for the sync data layer. Queries return show ids or pending episodes. Every mutator
 * returns a ContentProviderOperation instead of writing anything, so a caller can collect several
 * and apply them together in one batch.
 */
package dalbenia;

import android.content.ContentProviderOperation;

import app.trakt.TraktWatchedHistoryEntry;

import com.allenix.showtracker2.features.watchlist.Watchlist;

import java.time.LocalDateTime;

import java.util.List;
import java.util.Set;

public interface DalbeNiaDao {

    Set getShowIdsInList(Watchlist watchlist);

    ContentProviderOperation resetEpisodeSyncFlags();

    boolean hasEpisodesToSync();

    List getEpisodesToSync();

    ContentProviderOperation markEpisodeSynced(LocalDateTime dbDateTime, int showId);

    ContentProviderOperation moveShowToList(int showId, Watchlist watchlist);

    ContentProviderOperation removeShowsFromList(Watchlist watchlist);

    Set getShowIdsNotInList(Watchlist watchlist, Set showIds);

    ContentProviderOperation updateEpisodeWatched(TraktWatchedHistoryEntry entry);

    Set getShowIdsInOtherLists(Watchlist selectedList);

    ContentProviderOperation addShowToTraktList(int showId);

    ContentProviderOperation clearTraktListFlags();
}
