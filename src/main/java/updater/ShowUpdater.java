/*
 * Applies one UpdateResult to local storage. It gathers the show, episode and actor operations
 * into one batch and runs it. When that batch succeeds and episodes changed, it runs a second
 * batch to recount episodes, the next episode and watched counts, then stores or deletes actor
 * images. Some deletes happen immediately while the operations are being collected, before any
 * batch runs.
 */
package updater;

import android.graphics.Bitmap;

import app.images.ImageCache;
import app.images.ImageUtils;
import app.episodes.next.NextEpisodeMode;
import app.settings.AppPreferences;

import com.allenix.showtracker2.exceptions.DatabaseOperationException;
import com.allenix.showtracker2.model.Actor;

import data.repository.ActorRepository;
import data.repository.EpisodeRepository;
import data.repository.ShowRepository;

import java.util.Optional;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import batch.SyncBatchRunner;
import batch.SyncResult;

import showupdate.ShowCastUpdateResult;
import showupdate.ShowSeasonsUpdateResult;

import utils.NetworkUtils;

public class ShowUpdater {
    private final ShowRepository episodeRepository;
    private final ActorRepository castStore;
    private final AppPreferences preferences;
    private final SyncBatchRunner batchExecutor;
    private final ImageCache imageStore;
    private final UpdateStore updateStore;
    private final EpisodeRepository seasonStore;

    public ShowUpdater(ShowRepository episodeRepository, UpdateStore updateStore, EpisodeRepository seasonStore, ActorRepository castStore,
                       AppPreferences preferences, SyncBatchRunner batchExecutor, ImageCache imageStore) {
        this.episodeRepository = episodeRepository;
        this.seasonStore = seasonStore;
        this.castStore = castStore;
        this.updateStore = updateStore;
        this.preferences = preferences;
        this.batchExecutor = batchExecutor;
        this.imageStore = imageStore;
    }

    /**
     * Actor removals run at once through actorExists, and their result is ignored. Only the
     * updates and the new-actor inserts are returned as operations, in that order.
     */
    private List collectOperations(final int showId, final ShowCastUpdateResult castResult) {
        List operations = new ArrayList();

        for (Integer actorId : (Set<Integer>) castResult.getActorIdsToRemove()) {
            updateStore.actorExists(showId, actorId);
        }
        for (Actor actor : (List<Actor>) castResult.getActorsToUpdate()) {
            operations.add(updateStore.buildActorOperation(showId, actor));
        }
        operations.addAll(castStore.createActorOperations(showId, castResult.getActorsToAdd()));
        return operations;
    }

    /**
     * Despite the name, it deletes cached actor images, for the removed actor ids that the actor
     * repository's filterNewActorIds returns.
     */
    private void deleteStaleEpisodes(final ShowCastUpdateResult castResult) {
        Set<Integer> unusedActors = (Set<Integer>) castStore.filterNewActorIds(castResult.getActorIdsToRemove());
        for (Integer actorId : unusedActors) {
            imageStore.deleteActor(actorId);
        }
    }

    /**
     * Fetches one bitmap per added or updated actor and caches it under the actor's id, so large
     * casts mean many fetches.
     */
    private void storeActorImages(final ShowCastUpdateResult castResult) {
        List<Actor> allActors = new ArrayList<>(castResult.getActorsToAdd());
        allActors.addAll(castResult.getActorsToUpdate());

        for (Actor actor : allActors) {
            Bitmap image = ImageUtils.fetchActorBitmap(actor.getImage());
            imageStore.putActor(image, actor.getId());
        }
    }

    public void update(final UpdateResult updateResult) throws DatabaseOperationException {
        ArrayList operations = new ArrayList();

        int showId = updateResult.getShowId();
        ShowSeasonsUpdateResult seasonsResult = updateResult.getSeasons();
        List episodesToUpdate = seasonsResult.getEpisodesToUpdate();
        List episodesToAdd = seasonsResult.getEpisodesToAdd();

        // The show operation comes first in the batch, and only when the result carries a show.
        updateResult.getShow()
                .map(new ShowToOperationFunction(updateStore))
                .ifPresent(new OperationCollector(operations));

        operations.addAll(updateStore.buildEpisodeOperations(showId, episodesToUpdate));
        operations.addAll(seasonStore.createEpisodeOperations(showId, episodesToAdd));
        // This delete runs before the batch and is not undone if the batch later fails.
        boolean removed = updateStore.deleteEpisodesIn(showId, seasonsResult.getEpisodesToDelete());
        operations.addAll(collectOperations(showId, updateResult.getCast()));

        boolean showUpdated = false;

        // A change to the show alone does not count: with 0 added, 0 updated and nothing removed,
        // no recount or image work follows.
        if (episodesToAdd.size() > 0 || episodesToUpdate.size() > 0 || removed) {
            showUpdated = true;
        }

        SyncResult result = SyncBatchRunner.runBatch(operations);
        boolean shouldUpdateData = result.isSuccessful();

        // The follow-up batch reuses the cleared list, and its result is not checked.
        if (shouldUpdateData && showUpdated) {
            operations.clear();
            NextEpisodeMode nextEpisodeMode = preferences.getNextEpisodeStrategy();
            operations.add(episodeRepository.updateEpisodeCount(showId));
            operations.add(episodeRepository.updateNextEpisode(showId, nextEpisodeMode));
            operations.add(episodeRepository.updateWatchedCount(showId));
            SyncBatchRunner.runBatch(operations);

            boolean shouldDownloadImages = true;
            // With Wi-Fi-only images on and no Wi-Fi, actor images are skipped, but the
            // stale-image cleanup below still runs.
            if (preferences.isImagesWifiOnly()) {
                shouldDownloadImages = NetworkUtils.isWifiConnected();
            }
            if (preferences.isStoreActorImages() && shouldDownloadImages) {
                storeActorImages(updateResult.getCast());
            }
            deleteStaleEpisodes(updateResult.getCast());
        }

        // The exception is taken from the first batch only and is rethrown after any follow-up
        // work.
        Optional optionalException = result.getException();
        if (optionalException.isPresent()) {
            throw new DatabaseOperationException((Exception) optionalException.get());
        }
    }
}
