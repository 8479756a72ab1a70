/*
 * Writes show data as batches of ContentProviderOperations run by SyncBatchRunner and keeps each
 * show's derived columns in step. Saving a fetched bundle inserts the show, episodes and actors,
 * then refreshes counts and the next episode, then stores images. Watched-state changes run their
 * operation and then pass through postSyncEvent, which refreshes derived columns and posts an
 * EpisodeWatchedEvent. Removing a show deletes its row, then its cached images, optionally writes
 * a delete log, and posts a ShowDeletedEvent.
 */
package services;

import android.content.ContentProviderOperation;

import app.episodes.next.NextEpisodeMode;
import app.images.ImageCache;
import app.settings.AppPreferences;
import com.allenix.showtracker2.features.dalbenia.model.DeleteLog;
import com.allenix.showtracker2.features.dalbenia.model.LogType;
import com.allenix.showtracker2.features.watchlist.Watchlist;
import com.allenix.showtracker2.model.ShowDetails;
import com.allenix.showtracker2.model.episode.PrimaryEpisode;
import com.allenix.showtracker2.model.show.Show;

import data.repository.ActorRepository;
import data.repository.EpisodeRepository;
import data.repository.ShowRepository;

import database.AppDatabase;

import events.EpisodeWatchedEvent;
import events.ShowDeletedEvent;

import java.time.LocalDateTime;
import java.util.Optional;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import options.WatchedFlag;

import batch.SyncBatchRunner;
import batch.SyncResult;

public class ShowDataWriter {
    private final ShowRepository showRepository;
    private final AppDatabase traktSettings;
    private final EpisodeRepository episodeRepository;
    private final AsyncRunner asyncRunner;
    private final ImageCache imageCache;
    private final ActorRepository actorRepository;
    private final AppPreferences preferences;

    public ShowDataWriter(ShowRepository showRepository, AppDatabase traktSettings,
                     EpisodeRepository episodeRepository, AsyncRunner asyncRunner,
                     ImageCache imageCache, ActorRepository actorRepository,
                     AppPreferences preferences) {
        this.showRepository = showRepository;
        this.traktSettings = traktSettings;
        this.episodeRepository = episodeRepository;
        this.asyncRunner = asyncRunner;
        this.imageCache = imageCache;
        this.actorRepository = actorRepository;
        this.preferences = preferences;
    }

    public boolean isShowTracked(int showId) {
        return showRepository.showExists(showId);
    }

    public List<Show> getAllShows() {
        return showRepository.getAllShows();
    }

    public Show getShow(int showId) {
        return showRepository.getShow(showId);
    }

    public PrimaryEpisode getNextEpisode(int showId) {
        // Despite the variable's name, the Optional holds what showRepository.findShow returns. It
        // is mapped to an episode, and null is returned when it is empty.
        Optional episodeId = showRepository.findShow(showId);
        return (PrimaryEpisode) episodeId.map(new EpisodeLookupFunction(episodeRepository)).orElse(null);
    }

    public boolean removeShowWithLog(int showId) {
        return removeShow(showId, true);
    }

    public void removeShowSilently(int showId) {
        removeShow(showId, false);
    }

    /**
     * Every removal here is logged, and only ids whose delete reports success are counted. For
     * example, ids [4, 9, 12] with 9 failing returns 2.
     */
    public int removeShowsCounted(List showIds) {
        int count = 0;
        for (Integer id : (List<Integer>) showIds) {
            boolean removed = removeShow(id, true);
            if (removed) count++;
        }
        return count;
    }

    /**
     * Actor ids and the watchlist are read before the delete runs, because the image cleanup and
     * the delete log use them afterwards.
     */
    private boolean removeShow(int showId, boolean logRemoval) {
        Set ids = actorRepository.getShowActorIds(showId);
        Watchlist watchlist = showRepository.getShow(showId).getWatchlist();
        boolean removed = showRepository.deleteShow(showId);

        // Cleanup, logging and the event happen only when the delete succeeded; a failed delete
        // leaves cached images untouched.
        if (removed) {
            // Only the actor ids that filterNewActorIds returns have their images deleted; other
            // actors of the show keep theirs.
            for (Integer actorId : (Set<Integer>) actorRepository.filterNewActorIds(ids)) {
                ImageCache.getInstance().deleteActor(actorId);
            }
            ImageCache.getInstance().deletePoster(showId);
            ImageCache.getInstance().deleteFanart(showId);

            // A delete log needs both logRemoval and trakt logging enabled, so removeShowSilently
            // never writes one.
            if (logRemoval && traktSettings.isTraktLoggingEnabled()) {
                traktSettings.insertDeleteLog(new DeleteLog(LogType.DELETE, showId, watchlist));
            }

            org.greenrobot.eventbus.EventBus.getDefault().post(new ShowDeletedEvent(showId));
        }
        return removed;
    }

    public boolean saveShowBundle(ShowDetails bundle) {
        int showId = bundle.getShow().getId();
        // The return value reflects only this first batch. The follow-up update batch and the
        // image writes do not affect it.
        ArrayList ops = new ArrayList(buildSyncOperations(bundle));
        SyncResult result = SyncBatchRunner.runBatch(ops);
        if (result.isSuccessful()) {
            ops.clear();
            // Passing false leaves the watched count out; only the episode count and the next
            // episode are refreshed after insert.
            List updates = buildUpdateOperations(showId, false);
            ops.addAll(updates);
            SyncBatchRunner.runBatch(ops);
            // Images are written only after the rows were stored, using whatever bitmaps the fetch
            // step placed in the bundle.
            imageCache.putPoster(bundle.getPoster(), showId);
            imageCache.putFanart(bundle.getBackdrop(), showId);
            saveActorImages(bundle);
        }
        return result.isSuccessful();
    }

    public List buildSyncOperations(ShowDetails bundle) {
        ArrayList ops = new ArrayList();
        int showId = bundle.getShow().getId();
        // The show insert is added first, then the episode operations, then the actor operations;
        // a null show operation is skipped.
        addOperation(ops, showRepository.insertShow(bundle.getShow()));
        List episodeOps = episodeRepository.createEpisodeOperations(showId, bundle.getEpisodes());
        ops.addAll(episodeOps);
        List actorOps = actorRepository.createActorOperations(showId, bundle.getActors());
        ops.addAll(actorOps);
        return ops;
    }

    public void saveActorImages(ShowDetails bundle) {
        // Each actor id in the bundle's bitmap map is written to the cache under that id.
        for (Integer actorId : (Set<Integer>) bundle.getBitmaps().keySet()) {
            imageCache.putActor(bundle.getBitmap(actorId), actorId);
        }
    }

    public List buildUpdateOperations(int showId, boolean includeWatchedCount) {
        // The next episode is computed with the strategy currently set in preferences.
        NextEpisodeMode strategy = preferences.getNextEpisodeStrategy();
        ArrayList ops = new ArrayList();
        addOperation(ops, showRepository.updateEpisodeCount(showId));
        addOperation(ops, showRepository.updateNextEpisode(showId, strategy));
        if (includeWatchedCount) addOperation(ops, showRepository.updateWatchedCount(showId));
        return ops;
    }

    private void syncEpisodeUpdate(LocalDateTime watchDate, int episodeId,
                             WatchedFlag flag, int showId) {
        SyncResult result = SyncBatchRunner.runSingle(
                episodeRepository.setWatchedState(watchDate, episodeId, flag));
        postSyncEvent(result.isSuccessful(), showId);
    }

    /**
     * Runs the update on the AsyncRunner pool, so the caller returns before the database changes
     * or the event is posted.
     */
    public void scheduleEpisodeUpdate(int showId, int episodeId,
                                      WatchedFlag flag, LocalDateTime watchDate) {
        asyncRunner.runAsync(() -> {
            syncEpisodeUpdate(watchDate, episodeId, flag, showId);
        });
    }

    private void syncEpisodeBatch(List episodeIds, WatchedFlag flag,
                                 LocalDateTime watchDate, int localShowId) {
        ArrayList ops = new ArrayList();
        ops.add(episodeRepository.toggleEpisodes(episodeIds, flag, watchDate));
        SyncResult result = SyncBatchRunner.runBatch(ops);
        postSyncEvent(result.isSuccessful(), localShowId);
    }

    /**
     * Like scheduleEpisodeUpdate, but all episodeIds are toggled through one operation in one
     * batch.
     */
    public void scheduleEpisodeBatch(int localShowId, List episodeIds,
                                   WatchedFlag flag, LocalDateTime watchDate) {
        asyncRunner.runAsync(() -> {
            syncEpisodeBatch(episodeIds, flag, watchDate, localShowId);
        });
    }

    /**
     * Runs synchronously on the caller's thread, like addEpisodeOperation.
     */
    public void recordEpisodeTime(int showId, LocalDateTime watchDate) {
        ArrayList ops = new ArrayList();
        ops.add(episodeRepository.markShowWatched(watchDate, showId));
        SyncResult result = SyncBatchRunner.runBatch(ops);
        postSyncEvent(result.isSuccessful(), showId);
    }

    public void setHideEpisodes(int showId, boolean hide) {
        // The result is ignored, and no event is posted or derived column refreshed.
        SyncBatchRunner.runSingle(showRepository.updateHideEpisodes(showId, hide));
    }

    // Refreshes the show's derived columns after a successful change and notifies listeners.
    public void postSyncEvent(boolean syncSuccess, int showId) {
        // Derived columns are refreshed only on success, but the event is posted either way so
        // listeners can refresh.
        if (syncSuccess) {
            NextEpisodeMode strategy = preferences.getNextEpisodeStrategy();
            ArrayList ops = new ArrayList();
            addOperation(ops, showRepository.updateLastWatch(showId));
            addOperation(ops, showRepository.updateNextEpisode(showId, strategy));
            addOperation(ops, showRepository.updateWatchedCount(showId));
            SyncBatchRunner.runBatch(ops);
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new EpisodeWatchedEvent(showId));
    }

    public void addEpisodeOperation(int showId, int seasonNum, int episodeNum, WatchedFlag flag) {
        ArrayList ops = new ArrayList();
        // The watch time is the current local time, not a value supplied by the caller.
        LocalDateTime watchDate = LocalDateTime.now();
        ops.add(episodeRepository.setWatchedUpTo(watchDate, showId, seasonNum, episodeNum, flag));
        SyncResult result = SyncBatchRunner.runBatch(ops);
        postSyncEvent(result.isSuccessful(), showId);
    }

    public void updateWatchlists(Map watchlists) {
        ArrayList ops = new ArrayList();
        // Every entry becomes one operation, and all of them run in a single batch.
        for (Map.Entry entry : (Set<Map.Entry>) watchlists.entrySet()) {
            ops.add(showRepository.updateWatchlist((Integer) entry.getKey(), (Watchlist) entry.getValue()));
        }
        SyncBatchRunner.runBatch(ops);
    }

    /**
     * Lets repository methods return null for "nothing to do" without adding nulls to a batch.
     */
    private void addOperation(List ops, ContentProviderOperation op) {
        if (op != null) ops.add(op);
    }
}
