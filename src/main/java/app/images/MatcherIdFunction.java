package app.images;

import java.util.function.Function;
import java.util.regex.Matcher;

/**
 * Reads the id group of an already matched file name.
 */
public final class MatcherIdFunction implements Function<Matcher, String> {
    @Override public String apply(Matcher matcher) {
        return ImageCache.groupId(matcher);
    }
}
