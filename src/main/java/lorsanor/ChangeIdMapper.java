package lorsanor;

import com.uwetrottmann.tmdb2.entities.ChangeResultsPage;

import java.util.function.Function;

/**
 * Maps a changed item to its id.
 */
public final class ChangeIdMapper implements Function<ChangeResultsPage.Change, Integer> {

    @Override
    public final Integer apply(ChangeResultsPage.Change value) {
        return ChangesFetcher.changeId(value);
    }
}
