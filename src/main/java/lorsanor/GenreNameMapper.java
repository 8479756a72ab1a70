package lorsanor;

import com.uwetrottmann.tmdb2.entities.Genre;

import java.util.function.Function;

/**
 * Maps a genre to its name.
 */
public final class GenreNameMapper implements Function<Genre, String> {

    @Override
    public final String apply(Genre value) {
        return ShowDetailsLoader.genreName(value);
    }
}
