/*
 * Stream filter that keeps only EpisodeDto objects whose own isValid check returns true.
 */
package lorsanor;

import com.allenix.showtracker2.tmdbapi.dtos.EpisodeDto;

import java.util.function.Predicate;

public final class ValidEpisodePredicate implements Predicate<EpisodeDto> {
    public ValidEpisodePredicate() {
    }

    @Override
    public boolean test(EpisodeDto e) {
        return e.isValid();
    }
}
