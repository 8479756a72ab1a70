/*
 * Pushes local list and history changes to Trakt through the TraktManager client. syncWatchlist
 * takes the delete logs for one local list and maps them to show ids. It keeps only ids the show
 * repository no longer has and merges them with ids held in other lists. It removes that set from
 * the Trakt list, then adds the ids in the local list. removeEpisodePlays removes the given plays,
 * adds them again and runs one batch of page-fetch jobs built from them, while the public static
 * helpers let the small filter and mapper classes reach private members.
 */
package dalbenia;

import android.content.ContentProviderOperation;
import android.util.Log;

import app.trakt.TraktWatchlist;
import batch.SyncBatchRunner;
import com.allenix.showtracker2.App;
import com.allenix.showtracker2.features.dalbenia.model.DeleteLog;
import com.allenix.showtracker2.features.watchlist.Watchlist;
import com.allenix.showtracker2.traktapi.TraktIOException;
import com.allenix.showtracker2.traktapi.TraktInvalidDataException;
import com.allenix.showtracker2.traktapi.TraktManager;
import data.repository.ShowRepository;
import database.AppDatabase;
import java.time.LocalDateTime;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class DalbeNiaManager {

  private final TraktManager traktApi;
  private final DalbeNiaDao localStore;
  private final AppDatabase episodeSource;
  private final ShowRepository preferences;

  public DalbeNiaManager(
      TraktManager traktApi, DalbeNiaDao localStore, AppDatabase episodeSource, ShowRepository preferences) {
    this.traktApi = traktApi;
    this.localStore = localStore;
    this.episodeSource = episodeSource;
    this.preferences = preferences;
  }

  /**
   * Uses ==, so a log matches only when it holds the very same Watchlist instance; an equal but
   * distinct object does not.
   */
  private static boolean matchesWatchlist(Watchlist watchlist, DeleteLog deleteLog) {
    return deleteLog.getWatchlist() == watchlist;
  }

  public static ContentProviderOperation buildOperation(DalbeNiaManager manager, LocalDateTime today, Integer showId) {
    return manager.createOperation(today, showId);
  }

  public static boolean isFromWatchlist(Watchlist watchlist, DeleteLog deleteLog) {
    return matchesWatchlist(watchlist, deleteLog);
  }

  public static boolean isSyncable(DalbeNiaManager manager, Integer showId) {
    return manager.isNotExcluded(showId);
  }

  /**
   * Show ids still present in the repository are dropped from the removal set in syncWatchlist.
   */
  private boolean isNotExcluded(Integer showId) {
    return !preferences.showExists(showId);
  }

  private void addToWatchlist(String name, TraktWatchlist watchlist, Set<Integer> items) throws TraktIOException {
    // An empty set skips both the network call and the log line.
    if (!items.isEmpty()) {
      traktApi.addItemsToList(name, watchlist, items);
      Log.d(App.syncWorkName,
          items.size() + " added shows to Trakt Watchlist "
              + watchlist.getTitle());
    }
  }

  private ContentProviderOperation createOperation(LocalDateTime today, Integer showId) {
    return localStore.markEpisodeSynced(today, showId);
  }

  private void removeFromWatchlist(String name, TraktWatchlist watchlist, Set<Integer> items) throws TraktIOException, TraktInvalidDataException {
    if (!items.isEmpty()) {
      int removed = traktApi.syncList(name, watchlist, items);
      Log.d(App.syncWorkName, removed + " removed shows from Trakt Watchlist " + watchlist.getTitle());
    }
  }

  boolean hasPendingChanges() {
    boolean hasEpisodesToSync = localStore.hasEpisodesToSync();
    // Loads the whole delete-log list just to count it; the result is true when either store has
    // work.
    int deleteLogCount = episodeSource.getDeleteLogs().size();
    return hasEpisodesToSync || deleteLogCount > 0;
  }

  void removeShowsFromHistory(Set<Integer> tvdbItems) throws TraktIOException, TraktInvalidDataException {
    if (!tvdbItems.isEmpty()) {
      int removed = traktApi.syncItems(tvdbItems);
      Log.d(App.syncWorkName, removed + " shows were removed from Trakt History");
    }
  }

  void removeEpisodePlays(List episodeItems) throws TraktIOException, TraktInvalidDataException {
    // Captured once so every fetch job built below shares one timestamp.
    LocalDateTime today = LocalDateTime.now();

    int episodesRemoved = traktApi.syncEpisodes(episodeItems);
    Log.d(App.syncWorkName, "Removed " + episodesRemoved + " episode plays from history");
    // Both Trakt calls finish before any job is built, so an exception from either leaves the
    // batch unrun.
    traktApi.addEpisodes(episodeItems);

    List fetchers = (List) episodeItems.stream().map(new WatchlistItemMapper())
        .map(new PageFetchMapper(this, today)).collect(Collectors.toList());
    SyncBatchRunner.runBatch(fetchers);
  }

  Set<Integer> syncWatchlist(String traktUser, Watchlist hiddenList, TraktWatchlist traktList) throws TraktIOException, TraktInvalidDataException {
    // Collecting into a Set collapses duplicate show ids from repeated log entries.
    Set<Integer> showIdSet = episodeSource.getDeleteLogs()
        .stream().filter(new WatchlistLogFilter(hiddenList)).map(new SyncItemMapper())
        .filter(new DalbeNiaFilter(this))
        .collect(Collectors.toSet());
    Set<Integer> ids = localStore.getShowIdsInOtherLists(hiddenList);
    // addAll mutates the set the store returned, so that set must be modifiable.
    ids.addAll(showIdSet);
    removeFromWatchlist(traktUser, traktList, ids);
    Set<Integer> showIds = localStore.getShowIdsInList(hiddenList);
    // The add runs last, so for an id in both sets the final request sent is the add.
    addToWatchlist(traktUser, traktList, showIds);
    // Returns the local list's ids even when the set was empty and nothing was sent.
    return showIds;
  }

}
