package app.images;

import java.util.function.Predicate;
import java.util.regex.Matcher;

/**
 * Keeps only matchers whose pattern covers the entire file name, which also enables group reads.
 */
public final class MatchesPredicate implements Predicate<Matcher> {
    @Override public boolean test(Matcher matcher) {
        return matcher.matches();
    }
}
