/*
 * Applies Trakt data to the local library during a sync. getSyncStatus compares Trakt's
 * last-activity times with the stored ones to decide whether history, lists or both need syncing.
 * syncTraktHistory imports or drops shows missing locally and turns history entries into
 * operations run as one batch. It keeps that batch's result in an EpisodeBatch and hands the same
 * EpisodeBatch to a final per-show pass. syncWatchlistMoves imports missing shows, moves shows to
 * their lists in one batch, and then removes shows no longer listed.
 */
package dalbenia;

import android.content.ContentProviderOperation;
import android.util.Log;

import batch.SyncBatchRunner;
import batch.SyncResult;

import maps.DateEpisodeMap;

import com.allenix.showtracker2.App;
import com.allenix.showtracker2.features.watchlist.Watchlist;
import com.allenix.showtracker2.tmdbapi.ApiIOException;
import com.allenix.showtracker2.tmdbapi.ShowNotFoundException;
import com.allenix.showtracker2.traktapi.TraktIOException;
import com.allenix.showtracker2.traktapi.TraktInvalidDataException;
import com.allenix.showtracker2.traktapi.TraktManager;

import java.util.Collection;
import java.util.Optional;
import java.util.stream.Collectors;

import database.AppDatabase;

import data.repository.ShowRepository;

import app.settings.AppPreferences;

import services.ShowDataWriter;
import services.ShowFetcher;

import app.trakt.SyncRequirement;
import app.trakt.TraktLastActivities;
import app.trakt.TraktWatchedHistory;
import app.trakt.TraktWatchedHistoryEntry;
import app.trakt.TraktWatchlist;

import utils.StreamUtils;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class TraktSyncer {

    private final ShowFetcher showImporter;
    private final AppDatabase preferences;
    private final AppPreferences syncSettings;
    private final TraktManager traktClient;
    private final ShowDataWriter showRepository;
    private final DalbeNiaDao syncDao;
    private final ShowRepository listStore;
    private final SyncBatchRunner batchExecutor;

    public TraktSyncer(ShowFetcher showImporter, AppDatabase preferences,
                       AppPreferences syncSettings,
                       TraktManager traktClient,
                       ShowDataWriter showRepository,
                       DalbeNiaDao syncDao, ShowRepository listStore,
                       SyncBatchRunner batchExecutor) {
        this.showImporter = showImporter;
        this.preferences = preferences;
        this.syncSettings = syncSettings;
        this.traktClient = traktClient;
        this.showRepository = showRepository;
        this.syncDao = syncDao;
        this.listStore = listStore;
        this.batchExecutor = batchExecutor;
    }

    // Entry points for the stream callback classes
    public static void reportSyncFailure(Integer showId) {
        logSyncFailure(showId);
    }

    public static boolean checkNotInWatchlist(TraktSyncer syncer, Integer showId) {
        return syncer.isNotInWatchlist(showId);
    }

    public static ContentProviderOperation createEpisodeUpdate(TraktSyncer syncer, EpisodeBatch batch,
                                                               TraktWatchedHistoryEntry episode) {
        return syncer.buildEpisodeUpdate(batch, episode);
    }

    public static boolean checkNotInTraktList(TraktSyncer syncer, Integer showId) {
        return syncer.isNotInTraktList(showId);
    }

    public static boolean checkBatchIncomplete(EpisodeBatch batch, Integer showId) {
        return isShowBatchIncomplete(batch, showId);
    }

    public static ContentProviderOperation createMoveToListOp(TraktSyncer syncer, Watchlist watchlist, Integer showId) {
        return syncer.buildMoveToListOp(watchlist, showId);
    }

    public static void notifyShowSynced(TraktSyncer syncer, Integer showId) {
        syncer.markShowForSync(showId);
    }

    /**
     * Fetches and stores one show. A missing show (FileNotFoundException or ShowNotFoundException)
     * is only logged, so the loop moves on. Any other exception is wrapped in ApiIOException and
     * rethrown, which ends the calling loop. It is thrown without a throws clause, so
     * ApiIOException is unchecked.
     */
    private void importShow(int showId) {
        try {
            showImporter.fetchAndStore(showId);
        } catch (FileNotFoundException | ShowNotFoundException e) {
            Log.e(App.syncWorkName, "Show with ID " + showId + " could not be imported");
        } catch (Exception e) {
            throw new ApiIOException(e.getMessage(), e);
        }
    }

    /**
     * Collects the ids that a ShowPredicate bound to this syncer accepts into a new set.
     */
    private Set filterNewShows(Set showIds) {
        return (Set) showIds.stream()
                .filter(new ShowPredicate(this))
                .collect(Collectors.toSet());
    }

    /**
     * This check and isNotInTraktList are both true when listStore has no show with the given id.
     */
    private boolean isNotInWatchlist(Integer showId) {
        return !listStore.showExists(showId);
    }

    /**
     * Records the show under the next sequence number before building the update, so the numbers
     * 0, 1, 2… follow call order. When each history entry leads to one call, an episode's number
     * equals its operation's index in the batch.
     */
    private ContentProviderOperation buildEpisodeUpdate(EpisodeBatch batch, TraktWatchedHistoryEntry episode) {
        batch.recordEpisode(episode.getShowId());
        return syncDao.updateEpisodeWatched(episode);
    }

    private void markShowForSync(Integer showId) {
        showRepository.postSyncEvent(true, showId);
    }

    private boolean isNotInTraktList(Integer showId) {
        return !listStore.showExists(showId);
    }

    private ContentProviderOperation buildMoveToListOp(Watchlist watchlist, Integer showId) {
        return syncDao.moveShowToList(showId, watchlist);
    }

    /**
     * Maps each entry streamed from history through a ShowMappingFunction, which holds this syncer
     * and bindBatch, into the list of operations.
     */
    private void applyHistoryUpdates(TraktWatchedHistory history, EpisodeBatch bindBatch) {
        List<ContentProviderOperation> updateOps =
                (List) StreamUtils.streamOrEmpty(history.getEntries())
                        .map(new ShowMappingFunction(this, bindBatch))
                        .collect(Collectors.toList());

        Log.d(App.appName, "Updating episodes (batch of " + updateOps.size() + " operations)");
        // With no operations nothing runs: bindBatch keeps its initial empty SyncResult and the
        // per-show metadata pass is skipped.
        if (!updateOps.isEmpty()) {
            SyncResult batchResult = SyncBatchRunner.runBatch(updateOps);
            // Stores the batch result so that EpisodeBatch.isWatchedOnce can answer from it per
            // show.
            bindBatch.setSyncState(batchResult);
            Log.d(App.appName, "Updating metadata of " + history.getDistinctShowIds().size() + " shows)");
            history.getDistinctShowIds().stream().forEach(new ShowConsumer(this));
        }
    }

    private static boolean isShowBatchIncomplete(EpisodeBatch batch, Integer showId) {
        return !batch.allEpisodesBatched(showId);
    }

    private static void logSyncFailure(Integer showId) {
        Log.e(App.syncWorkName, "Error when syncing episodes of show " + showId);
    }

    /**
     * Returns the list in traktLists that matches the watchlist, if there is one. Otherwise it
     * gets a list from traktClient.fetchWatchlist and only then clears show_to_trakt_list for the
     * shows at that watchlist's priority. A failing remote call therefore throws before any local
     * flag changes.
     */
    TraktWatchlist getOrCreateTraktList(String name, Watchlist watchlist, List traktLists)
            throws TraktIOException, TraktInvalidDataException {

        Optional<TraktWatchlist> existingList = watchlist.getTraktList(traktLists);
        if (existingList.isPresent()) {
            return existingList.get();
        }
        Log.d(App.syncWorkName, "Watchlist " + watchlist.getTraktTitle() + " does not exist");
        TraktWatchlist createdList = traktClient.fetchWatchlist(name, watchlist);
        ContentProviderOperation clearOp = syncDao.removeShowsFromList(watchlist);
        SyncBatchRunner.runSingle(clearOp);
        return createdList;
    }

    /**
     * For example, a stored list sync of 1000 and a Trakt list activity of 1500 give
     * listSyncNeeded true, while equal values give false. The Trakt times are returned along with
     * both flags.
     */
    SyncRequirement getSyncStatus() throws TraktIOException, TraktInvalidDataException {
        TraktLastActivities activities = traktClient.fetchStats();
        Long lastWatchlistSync = preferences.getLastWatchlistSync();
        long latestListSync = activities.getList();
        boolean listSyncNeeded = latestListSync > lastWatchlistSync;
        Long lastWatchSync = preferences.getLastHistorySync();
        long latestWatchSync = activities.getWatched();
        boolean historySyncNeeded = latestWatchSync > lastWatchSync;
        return new SyncRequirement(historySyncNeeded, listSyncNeeded, latestWatchSync, latestListSync);
    }

    void syncTraktHistory(TraktWatchedHistory history) {

        // Unless specials are wanted, entries without a season are removed before any later step
        // sees them.
        if (!syncSettings.isDownloadSpecials()) {
            history.removeWithoutSeason();
        }

        // The ids that ShowIdFilter picks from the entries; the branches below treat them as shows
        // not in the library.
        List<Integer> notListedShowIds = history.filterEntries(new ShowIdFilter(this));

        if (!notListedShowIds.isEmpty()) {
            // With adding new shows on, each one is imported before the episode updates run.
            // Otherwise their entries are removed from the history.
            if (preferences.isAddNewShows()) {
                for (Integer showId : notListedShowIds) {
                    importShow(showId);
                }
                Log.d(App.syncWorkName, "Fetched " + notListedShowIds.size() + " new shows from Trakt History");
            } else {
                // Drop history entries of shows that are not in the library
                history.removeListed(notListedShowIds);
            }
        }

        Log.d(App.syncWorkName, "Syncing " + history.count() + " episode/s from Trakt History");

        // A fresh batch per sync keeps sequence numbers and results from earlier runs out.
        TraktSyncer.EpisodeBatch bindBatch = new TraktSyncer.EpisodeBatch();

        applyHistoryUpdates(history, bindBatch);

        // Runs after applyHistoryUpdates, so DalbeNiaItemFilter sees the same bindBatch with the
        // batch result stored in it.
        history.getDistinctShowIds().stream()
                .filter(new DalbeNiaItemFilter(bindBatch))
                .forEach(new ShowIdConsumer());
    }

    /**
     * The map takes each Watchlist to a set of show ids. The steps run in a fixed order: import
     * missing shows, move shows in one batch, then remove the rest. Moving before removing
     * matters: a show moved from list A to list B already has show_priority B when A's leftovers
     * are queried, so it is not removed as missing from A.
     */
    void syncWatchlistMoves(Map showsWithList) {

        // Add missing shows
        Set<Integer> allShowIds = (Set<Integer>) showsWithList.values().stream()
                .flatMap(new SetFlattener())
                .collect(Collectors.toSet());

        Set<Integer> missingShows = filterNewShows(allShowIds);

        // Missing shows are imported before the move operations are built and run.
        for (Integer showId : missingShows) {
            importShow(showId);
        }
        Log.d(App.syncWorkName, "Added " + missingShows.size() + " new show/s");
        // Move shows
        List<ContentProviderOperation> batch = new ArrayList<>();

        for (Map.Entry<Watchlist, Set<Integer>> entry : (Set<Map.Entry>) showsWithList.entrySet()) {

            Watchlist targetList = entry.getKey();
            // Each show id of the list becomes one operation through WatchlistMapper. The
            // operations of all lists are then run together in one batch.
            batch.addAll((Collection) StreamUtils.setStreamOrEmpty(entry.getValue())
                    .map(new WatchlistMapper(this, targetList))
                    .collect(Collectors.toList()));

            Log.d(App.syncWorkName, "Moved " + entry.getValue().size() + " show/s to " + targetList.getTraktTitle());
        }
        SyncBatchRunner.runBatch(batch);

        for (Map.Entry<Watchlist, Set<Integer>> entry: (Set<Map.Entry>)
                showsWithList.entrySet()) {
            Watchlist list = entry.getKey();
            // Ids whose show_priority is this list but which are absent from its set; each one is
            // removed with removeShowSilently.
            Set<Integer> notIncludedShows = syncDao.getShowIdsNotInList(list, entry.getValue());
            notIncludedShows.stream().forEach(showRepository::removeShowSilently);
            Log.d(App.syncWorkName, "Removed " + notIncludedShows.size() + " not existing show/s");
        }
    }

    /**
     * Per-sync record shared by the history steps. It holds the sequence numbers recorded for each
     * show and, once the batch has run, its SyncResult. Only TraktSyncer can create one, through
     * the private constructor.
     */
    static class EpisodeBatch {

        /**
         * Starts empty, so isWatchedOnce answers false until a batch result is set.
         */
        private SyncResult state = new SyncResult();

        private final DateEpisodeMap episodes = new DateEpisodeMap();
        private final AtomicInteger sequence = new AtomicInteger(0);

        public static boolean checkWatchedOnce(EpisodeBatch batch, Integer showId) {
            return batch.isWatchedOnce(showId);
        }

        private void recordEpisode(int showId) {
            episodes.put(showId, sequence.getAndIncrement());
        }

        /**
         * True only if the show has at least one recorded number and all of them pass
         * ShowSyncPredicate. allMatch is true on an empty stream, so the explicit emptiness check
         * keeps a show with nothing recorded from counting as complete.
         */
        private boolean allEpisodesBatched(int showId) {

            List episodesOfShow = episodes.get(showId);

            boolean allBatched = StreamUtils.streamOrEmpty(episodesOfShow).allMatch(new ShowSyncPredicate(this));
            return episodesOfShow != null && !episodesOfShow.isEmpty() && allBatched;
        }

        /**
         * True only when the batch result has a status for the show and that status equals 1. For
         * example, a missing status or a status of 0 gives false.
         */
        private boolean isWatchedOnce(Integer showId) {

            if (state.hasStatus(showId)) {
                int showSyncStatus = state.getStatus(showId);
                return showSyncStatus == 1;
            }
            return false;
        }

        public void setSyncState(SyncResult batchResult) {
            this.state = batchResult;
        }

        private EpisodeBatch() {}
    }
}
