package lorsanor;

import com.uwetrottmann.tmdb2.entities.BaseTvShow;

import java.util.function.Function;

/**
 * Maps a found show to its TMDB id.
 */
public final class ShowIdMapper implements Function<BaseTvShow, Integer> {

    @Override
    public final Integer apply(BaseTvShow value) {
        return ShowFinder.getShowId(value);
    }
}
