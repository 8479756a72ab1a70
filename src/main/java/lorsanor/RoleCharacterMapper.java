package lorsanor;

import com.allenix.showtracker2.tmdbapi.tmdb.aggregateactor.Role;

import java.util.function.Function;

/**
 * Maps a role to its character name.
 */
public final class RoleCharacterMapper implements Function<Role, String> {

    @Override
    public final String apply(Role value) {
        return CastLoader.characterOf(value);
    }
}
