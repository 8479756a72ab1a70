/*
 * Predicate that accepts a TrendingShow when it has a non-empty poster path. Input of any other
 * type throws ClassCastException, and and, negate and or only use the interface defaults.
 */
package app.trending;

import java.util.function.Predicate;

import java.util.function.Predicate;

public final class HasPosterPredicate implements Predicate {
    public Predicate and(final Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    public Predicate negate() {
        return Predicate.super.negate();
    }

    public Predicate or(final Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override public final boolean test(final Object o) {
        return ((TrendingShow) o).hasPoster();
    }
}
