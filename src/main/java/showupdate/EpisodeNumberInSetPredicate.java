/*
 * Stream filter that keeps an Episode whose getEpisode() value is contained in the given set,
 * through EpisodeUpdater.containsEpisodeNumber.
 */
package showupdate;

import com.allenix.showtracker2.model.episode.Episode;

import java.util.Set;
import java.util.function.Predicate;

public final class EpisodeNumberInSetPredicate implements Predicate {
    public final Set episodeNumbers;

    public EpisodeNumberInSetPredicate(Set set) {
        this.episodeNumbers = set;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // A null episode throws NullPointerException when getEpisode is called on it.
        return EpisodeUpdater.containsEpisodeNumber(this.episodeNumbers, (Episode) obj);
    }
}
