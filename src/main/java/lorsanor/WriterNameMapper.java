package lorsanor;

import com.uwetrottmann.tmdb2.entities.CrewMember;

import java.util.function.Function;

/**
 * Maps a writer to the crew member's name.
 */
public final class WriterNameMapper implements Function<CrewMember, String> {

    @Override
    public final String apply(CrewMember value) {
        return EpisodeLoader.getCrewName(value);
    }
}
