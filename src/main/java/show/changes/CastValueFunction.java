package show.changes;

import com.google.gson.JsonElement;
import com.uwetrottmann.tmdb2.entities.Changes;

import java.util.function.Function;

/**
 * Reads the new value of a cast change.
 */
public final class CastValueFunction implements Function<Changes.Change, JsonElement> {
    @Override
    public final JsonElement apply(Changes.Change change) {
        return CastChange.extractValue(change);
    }
}
