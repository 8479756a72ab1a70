/*
 * Stream function that binds a loader and a show ID. Each change entry is parsed by that loader's
 * private parseEntry with the ID that the season and cast parsers need.
 */
package lorsanor;

import com.uwetrottmann.tmdb2.entities.Changes;

import show.changes.Change;

import java.util.List;
import java.util.function.Function;

public final class ShowChangesMapper implements Function<Changes.Entries, List<Change>> {
    public final ShowChangesLoader owner;
    public final int showId;

    public ShowChangesMapper(ShowChangesLoader owner, int showId) {
        this.owner = owner;
        this.showId = showId;
    }

    @Override
    public final List<Change> apply(Changes.Entries entries) {
        return ShowChangesLoader.toChanges(owner, showId, entries);
    }
}
