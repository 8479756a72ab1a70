package app.trakt;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Keeps entries whose season is nonzero, so season 0 entries are dropped. test casts, so non-entry
 * objects throw ClassCastException.
 */
public final class HasSeasonPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return TraktWatchedHistory.hasSeason((TraktWatchedHistoryEntry) obj);
    }

    public Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    public Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }
}
