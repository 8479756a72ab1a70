/*
 * Contract for reading episodes and for building watched-state and insert operations that the
 * caller applies; EpisodeConstants holds the values new episode rows start with.
 */
package data.repository;

import android.content.ContentProviderOperation;

import com.allenix.showtracker2.model.episode.Episode;
import com.allenix.showtracker2.model.episode.PrimaryEpisode;

import java.time.LocalDate;
import java.time.LocalDateTime;

import java.util.List;
import java.util.function.Supplier;

import options.WatchedFlag;

public interface EpisodeRepository {
    List<PrimaryEpisode> getShowEpisodes(int showId);

    PrimaryEpisode getEpisode(int episodeId);

    ContentProviderOperation markShowWatched(LocalDateTime watchedDate, int showId);

    ContentProviderOperation setWatchedState(LocalDateTime watchedDate, int episodeId, WatchedFlag watchedFlag);

    ContentProviderOperation toggleEpisodes(List<Integer> episodeIds, WatchedFlag watchedFlag, LocalDateTime watchedDate);

    ContentProviderOperation setWatchedUpTo(LocalDateTime watchedDate, int showId, int season, int episode, WatchedFlag watchedFlag);

    List<ContentProviderOperation> createEpisodeOperations(int showId, List<Episode> episodes);

    List<Integer> getEpisodeIds(int showId);

    boolean hasEpisode(int episodeId);

    List<PrimaryEpisode> getEpisodesAiredBetween(LocalDate startDate, LocalDate endDate, EpisodeSortOrder sortOrder);

    /**
     * Defaults written into new episode rows by the insert builder: every episode starts
     * unwatched.
     */
    interface EpisodeConstants {
        int defaultWatched = WatchedFlag.UNWATCHED.getValue();
        /**
         * A Supplier rather than a constant, so each inserted row gets the time its operation was
         * built, not the time the interface was loaded.
         */
        Supplier<Long> defaultWatchedDate = Times::nowMillis;
    }

}
