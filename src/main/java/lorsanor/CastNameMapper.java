package lorsanor;

import com.uwetrottmann.tmdb2.entities.CastMember;

import java.util.function.Function;

/**
 * Maps a guest star to the cast member's name.
 */
public final class CastNameMapper implements Function<CastMember, String> {

    @Override
    public final String apply(CastMember value) {
        return EpisodeLoader.castName(value);
    }
}
