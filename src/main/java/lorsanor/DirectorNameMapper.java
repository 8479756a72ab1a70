package lorsanor;

import com.uwetrottmann.tmdb2.entities.CrewMember;

import java.util.function.Function;

/**
 * Maps a director to the crew member's name.
 */
public final class DirectorNameMapper implements Function<CrewMember, String> {

    @Override
    public final String apply(CrewMember value) {
        return EpisodeLoader.getCrewMemberName(value);
    }
}
