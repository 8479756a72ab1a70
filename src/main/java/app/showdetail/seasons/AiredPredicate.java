/*
 * Stream filter that keeps a PrimaryEpisode only when the episode reports itself as aired.
 */
package app.showdetail.seasons;

import com.allenix.showtracker2.model.episode.PrimaryEpisode;

import java.util.function.Predicate;

public final class AiredPredicate implements Predicate<PrimaryEpisode> {
    @Override
    public final boolean test(PrimaryEpisode episode) {
        return episode.isAired();
    }
}
