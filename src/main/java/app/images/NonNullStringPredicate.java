package app.images;

import java.util.Objects;

import java.util.function.Predicate;

/**
 * Passes only non-null strings, so null ids never reach parsing.
 */
public final class NonNullStringPredicate implements Predicate<String> {
    @Override public boolean test(String s) {
        return Objects.nonNull(s);
    }
}
