package app.trending;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Keeps only trending shows that have a non-empty poster path.
 */
public final class HasPosterPredicate implements Predicate {
    public Predicate and(final Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    public Predicate or(final Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override public final boolean test(final Object o) {
        // Inputs must be TrendingShow instances.
        return ((TrendingShow) o).hasPoster();
    }
}
