package app.images;

import java.io.File;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds one pattern so a stream can map each file to a matcher over its name through
 * ImageCache.matchFile; nothing is matched until a later matches() call.
 */
public final class PatternMatcherFunction implements Function<File, Matcher> {

    public final Pattern pattern;

    public PatternMatcherFunction(Pattern pattern) {
        this.pattern = pattern;
    }

    @Override public Matcher apply(File file) {
        return ImageCache.matchFile(pattern, file);
    }

}
