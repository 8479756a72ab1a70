/*
 * Stream function that binds a SeasonChangesLoader. Each change entry goes through the static
 * toChanges bridge to the loader's private parseEntry, which returns a list of changes.
 */
package lorsanor;

import com.uwetrottmann.tmdb2.entities.Changes;

import show.changes.Change;

import java.util.List;
import java.util.function.Function;

public final class SeasonChangesMapper implements Function<Changes.Entries, List<Change>> {
    public final SeasonChangesLoader owner;

    public SeasonChangesMapper(SeasonChangesLoader owner) {
        this.owner = owner;
    }

    @Override
    public final List<Change> apply(Changes.Entries entries) {
        return SeasonChangesLoader.toChanges(owner, entries);
    }
}
