package lorsanor;

import com.uwetrottmann.tmdb2.entities.TvSeason;

import java.util.function.Function;

/**
 * Maps a season to its season number.
 */
public final class SeasonNumberMapper implements Function<TvSeason, Integer> {

    @Override
    public final Integer apply(TvSeason value) {
        return ShowDetailsLoader.seasonNumber(value);
    }
}
