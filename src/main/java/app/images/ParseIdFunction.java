package app.images;

import java.util.function.Function;

/**
 * Parses the id text of a cached file name into an Integer.
 */
public final class ParseIdFunction implements Function<String, Integer> {
    @Override public Integer apply(String id) {
        return Integer.valueOf(id);
    }
}
