package show.changes;

import com.google.gson.JsonElement;
import com.uwetrottmann.tmdb2.entities.Changes;

import java.util.function.Function;

/**
 * Reads the original value of a network change.
 */
public final class NetworkOriginalValueFunction implements Function<Changes.Change, JsonElement> {
    @Override
    public final JsonElement apply(Changes.Change change) {
        return NetworkChange.extractOriginalValue(change);
    }
}
