/*
 * Coordinates a Trakt sync of the app's watchlists and watched history. TraktSyncer, TraktManager
 * and DalbeNiaManager do the remote work, while DalbeNiaDao builds local write operations.
 * fetchWatchlists returns one TraktWatchlist per Watchlist value, which is the map shape
 * syncUpdated and syncWatchlists expect. Local writes are collected as operation objects and run
 * together by SyncBatchRunner, and the sync status for the Trakt source lives in SyncStatusStore.
 */
package dalbenia;

import android.util.Log;

import com.allenix.showtracker2.App;
import com.allenix.showtracker2.features.watchlist.Watchlist;
import com.allenix.showtracker2.traktapi.TraktIOException;
import com.allenix.showtracker2.traktapi.TraktInvalidDataException;
import com.allenix.showtracker2.traktapi.TraktManager;

import app.trakt.SyncRequirement;
import app.trakt.TraktWatchedHistory;
import app.trakt.TraktWatchlist;
import batch.SyncBatchRunner;
import data.repository.ShowRepository;
import database.AppDatabase;
import syncstatus.SyncSource;
import syncstatus.SyncState;
import syncstatus.SyncStatusStore;

import java.util.Collection;
import java.util.Objects;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DalbeNiaService {
    private final TraktSyncer traktClient;
    private final AppDatabase brateLio;
    private final TraktManager traktApi;
    private final DalbeNiaManager watchlistStore;
    private final DalbeNiaDao settings;
    private final ShowRepository cache;
    private final SyncStatusStore tokens;

    public DalbeNiaService(TraktSyncer traktClient,
                            AppDatabase brateLio,
                            TraktManager traktApi,
                            DalbeNiaManager watchlistStore,
                            DalbeNiaDao settings,
                            ShowRepository cache,
                            SyncStatusStore tokens
    ) {
        this.traktClient = traktClient;
        this.brateLio = brateLio;
        this.traktApi = traktApi;
        this.watchlistStore = watchlistStore;
        this.settings = settings;
        this.cache = cache;
        this.tokens = tokens;
    }

    public void logoutTrakt() {
        tokens.clear(SyncSource.TRAKT);
    }

	/**
	 * Each Watchlist value gets its own getOrCreateTraktList call. An exception from any call ends
	 * the loop and the partial map is lost.
	 */
	public Map<Watchlist, TraktWatchlist> fetchWatchlists(String username, List pages) throws TraktIOException, TraktInvalidDataException {
        Map<Watchlist, TraktWatchlist> watchlists = new HashMap<>();
        for (Watchlist list : Watchlist.values()) {
            TraktWatchlist remote = traktClient.getOrCreateTraktList(username, list, pages);
            watchlists.put(list, remote);
        }
        return watchlists;
    }

	/**
	 * An absent state counts as not failed; only a stored ERROR state gives true.
	 */
	public boolean isLastSyncFailed() {
        return tokens.getState(SyncSource.TRAKT)
                .map(DalbeNiaService::isErrorStatus)
                .orElse(false);
    }

    public static Boolean isErrorStatus(SyncState status) {
        return isErrorValue(status);
    }

    private static Boolean isErrorValue(SyncState status) {
        return status.equals(SyncState.ERROR);
    }

    /**
     * TraktSyncer's result is kept, and only its watchlist flag is overwritten with whether
     * DalbeNiaManager has pending changes.
     */
    public SyncRequirement buildRequest() throws TraktIOException, TraktInvalidDataException {
        SyncRequirement syncRequirement = traktClient.getSyncStatus();
        syncRequirement.setRequireSyncToWatchlist(watchlistStore.hasPendingChanges());
        return syncRequirement;
    }

	public void syncWatchedIds() throws TraktIOException, TraktInvalidDataException {
        // Collects, without duplicates, the Trakt ids of synced shows that have no show in the
        // repository. An empty set is still passed on to removeShowsFromHistory.
        Set watchedShows = (Set) brateLio.getSyncedShows().stream()
                .map(new ShowIdMapper())
                .filter(showTraktId -> passesFilter((Integer) showTraktId))
                .collect(Collectors.toSet());

        watchlistStore.removeShowsFromHistory(watchedShows);
    }

    private boolean passesFilter(Integer showTraktId) {
        return !cache.showExists(showTraktId);
    }

    /**
     * A static form of passesFilter that takes the service explicitly; it is true when the
     * repository has no show for the id.
     */
    public static boolean hasNoLocalShow(DalbeNiaService service, Integer showTraktId) {
        return service.passesFilter(showTraktId);
    }

    /**
     * Both operations are built before either runs, then executed in one runBatch call.
     */
    public void submitStatus() {
        List pendingOperations = new ArrayList<>();
        pendingOperations.add(settings.resetEpisodeSyncFlags());
        pendingOperations.add(settings.clearTraktListFlags());
        SyncBatchRunner.runBatch(pendingOperations);
    }

	public void pushHistory(TraktWatchedHistory traktWatched) {
        traktClient.syncTraktHistory(traktWatched);
    }

    public void syncHistoryToTrakt(List unsynced) throws TraktIOException, TraktInvalidDataException {
        // An empty list returns before any remote call is made.
        if (unsynced.isEmpty()) {
            Log.d(App.syncWorkName, "Sync History to Trakt not needed");
            return;
        }

        watchlistStore.removeEpisodePlays(unsynced);
        Log.d(App.syncWorkName, unsynced.size() + " synced episodes to Trakt History");
    }

    public void syncUpdated(String username, long last, Map<Watchlist, TraktWatchlist> currentState) throws TraktIOException, TraktInvalidDataException {
        Map updatedWatchlists = new HashMap<>();
        for (Watchlist list : Watchlist.values()) {
            TraktWatchlist traktWatchlist = currentState.get(list);
            // A Watchlist value missing from currentState throws NullPointerException here, and
            // later lists are not examined.
            Objects.requireNonNull(traktWatchlist);

            // Only lists changed after last are refetched. With last at 1000, a list updated at
            // 1500 is fetched, while one updated at exactly 1000 is skipped because the comparison
            // is strict.
            if (traktWatchlist.getUpdatedAt() > last) {
                updatedWatchlists.put(list, traktApi.fetchCollection(username, traktWatchlist));
            }
        }

        traktClient.syncWatchlistMoves(updatedWatchlists);
    }

	public void syncWatchlists(String username, Map<Watchlist, TraktWatchlist> currentState) throws TraktIOException, TraktInvalidDataException {
        List<Integer> allPageFetches = new ArrayList<>();
        for (Watchlist list : Watchlist.values()) {
            TraktWatchlist traktWatchlist = currentState.get(list);
            Set fetches = watchlistStore.syncWatchlist(username, list, traktWatchlist);
            allPageFetches.addAll(fetches);
        }

        // The Integers from every list are merged before any DAO operation is built, so all writes
        // run in one batch at the end.
        List submissions = allPageFetches.stream()
                .map(settings::addShowToTraktList)
                .collect(Collectors.toList());
        SyncBatchRunner.runBatch(submissions);
    }
}
