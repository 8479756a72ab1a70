/*
 * Stream predicate used by buildSeasonUpdateImpl to split episodes by whether EpisodeRepository
 * already stores their id, through EpisodeUpdater.isEpisodeTracked.
 */
package showupdate;

import com.allenix.showtracker2.model.episode.Episode;

import java.util.function.Predicate;

public final class EpisodeUpdatedPredicate implements Predicate {
    public final EpisodeUpdater episodeUpdater;

    public EpisodeUpdatedPredicate(EpisodeUpdater episodeUpdater) {
        this.episodeUpdater = episodeUpdater;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // A true result sends the episode to the update side of the partition; false sends it to
        // the add side.
        return EpisodeUpdater.isEpisodeTracked(this.episodeUpdater, (Episode) obj);
    }
}
