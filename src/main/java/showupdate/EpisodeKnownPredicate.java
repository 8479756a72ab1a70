/*
 * Stream predicate that is true when the EpisodeRepository behind the given EpisodeUpdater already
 * holds the episode's id. It is used to partition fetched episodes.
 */
package showupdate;

import com.allenix.showtracker2.model.episode.Episode;

import java.util.function.Predicate;

public final class EpisodeKnownPredicate implements Predicate {
    public final EpisodeUpdater episodeUpdater;

    public EpisodeKnownPredicate(EpisodeUpdater episodeUpdater) {
        this.episodeUpdater = episodeUpdater;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // The episode is cast without a check, and the lookup is done through the shared updater
        // instance.
        return EpisodeUpdater.isEpisodeKnown(this.episodeUpdater, (Episode) obj);
    }
}
