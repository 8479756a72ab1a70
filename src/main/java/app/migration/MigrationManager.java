/*
 * Moves each show still marked unmigrated from its legacy id to a new id. For each one it finds
 * the new id, reads the old watched episodes and metadata, fetches the show fresh, and writes the
 * show and the old watched state in one batch. It then refreshes episodes, restores metadata,
 * carries over or stores images, and deletes the legacy show last. Failures are isolated per show:
 * migrateAll records them, keeps going and returns false if any show threw.
 */
package app.migration;

import android.content.ContentProviderOperation;
import android.util.Log;

import app.images.ImageCache;

import com.allenix.showtracker2.App;
import com.allenix.showtracker2.model.ShowDetails;
import com.allenix.showtracker2.tmdbapi.ShowNotFoundException;

import java.util.Optional;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import data.repository.ShowRepository;

import lombok.RequiredArgsConstructor;

import services.ShowDataWriter;
import services.ShowFetcher;

import batch.SyncBatchRunner;

import tmdb.TmdbApi;

import utils.CrashReporter;

@RequiredArgsConstructor
public class MigrationManager {

	/**
	 * Maps a legacy id to the new id through findLocalShow; an empty result leaves the show
	 * untouched.
	 */
	private final TmdbApi showMigrationQuery;

	/**
	 * Fetches the full show and its images for the new id.
	 */
	private final ShowFetcher showRepository;

	/**
	 * Builds the show's sync and update operations and saves actor images.
	 */
	private final ShowDataWriter episodeRepository;

	/**
	 * Supplies the unmigrated ids and old data, and builds the update operations.
	 */
	private final MigrationDataSource migrationDataSource;

	/**
	 * Deletes the legacy show once every other step has succeeded.
	 */
	private final ShowRepository cacheRepository;

	/**
	 * Holds poster and fanart images keyed by show id.
	 */
	private final ImageCache traktRepository;

	private final CrashReporter errorReporter;

	public boolean migrateAll() {
		boolean success = true;
		// Each show runs in its own try, so one failure is recorded and logged while the rest
		// still migrate.
		for (int showId : migrationDataSource.getUnmigratedShowIds()) {
			try {
				migrateShow(showId);
			} catch (Exception e) {
				errorReporter.recordException(e);
				Log.e(App.appName, "Error migrating: " + showId);
				success = false;
			}
		}
		Log.d(App.appName, "Migration Success: " + success);
		return success;
	}

	// Reloads the show under its new id and carries over watched episodes, show metadata and images.
	private void migrateShow(int legacyId) {
		// An empty result is not treated as an error: the show is skipped, and migrateAll does not
		// count it as a failure.
		Optional<Integer> newId = showMigrationQuery.findLocalShow(legacyId);
		if (newId.isPresent()) {
			Log.d(App.appName, "Migrating: " + legacyId);
			// Old data is read under the legacy id before anything is written for the new one.
			List<EpisodePlay> oldEpisodes = migrationDataSource.getEpisodes(legacyId);
			MigrationShowMetadata oldShow = migrationDataSource.getShow(legacyId);
			ShowDetails show;
			try {
				 show = fetchShow(newId.get());
			} catch(ShowNotFoundException e) {
				Log.d(App.appName, "Failed to load show: " + newId.get());
				return;
			}

			List<ContentProviderOperation> setupOperations = episodeRepository.buildSyncOperations(show);
			// Episode updates are appended after the operations built from the fetched show, so
			// they come later in the batch; each one selects its row by new id, season and
			// episode.
			setupOperations.addAll(mapEpisodes(newId.get(), oldEpisodes));
			SyncBatchRunner.runBatch(setupOperations);
			// Runs after the batch, on the episode rows that now sit under the new id.
			refreshEpisodes(newId.get());
			// Metadata is restored after the show's own operations have run, so these values land
			// on the new show row.
			SyncBatchRunner.runSingle(migrationDataSource.updateShow(newId.get(), oldShow));
			episodeRepository.saveActorImages(show);
			// A cached legacy poster is moved to the new id; otherwise the fetched show's poster
			// is stored. Fanart below follows the same rule.
			if (traktRepository.hasPoster(legacyId)) {
				traktRepository.movePoster(legacyId, newId.get());
			} else {
				traktRepository.putPoster(show.getPoster(), newId.get());
			}

			if (traktRepository.hasFanart(legacyId)) {
				traktRepository.moveFanart(legacyId, newId.get());
			} else {
				traktRepository.putFanart(show.getBackdrop(), newId.get());
			}
			// Deletion comes last, so an exception in any earlier step leaves the legacy show in
			// place.
			cacheRepository.deleteShow(legacyId);
		}
	}

	private void refreshEpisodes(int newId) {
		Collection<ContentProviderOperation> op = episodeRepository.buildUpdateOperations(newId, true);
		List<ContentProviderOperation> removalOperations = new ArrayList<>(op);
		SyncBatchRunner.runBatch(removalOperations);
	}

	private List<ContentProviderOperation> mapEpisodes(int showId, List<EpisodePlay> episodes) {
		return episodes.stream().map(new EpisodeOperationMapper(this, showId)).collect(Collectors.toList());
	}

	/**
	 * Package-private so EpisodeOperationMapper can reach it; it only forwards to the data
	 * source's updateEpisode.
	 */
	ContentProviderOperation createEpisodeOperation(int newId, EpisodePlay play) {
		return migrationDataSource.updateEpisode(newId, play);
	}

	private ShowDetails fetchShow(int newId) throws ShowNotFoundException {
		// A ShowNotFoundException thrown here propagates to migrateShow.
		ShowDetails show = showRepository.fetchShowBundle(newId);
		try {
			showRepository.downloadAllImages(show);
			showRepository.attachImages(show);
		} catch (InterruptedException e) {
			Log.d(App.appName, "Error fetching actor images");
		}
		return show;
	}

}
