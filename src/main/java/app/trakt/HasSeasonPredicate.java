/*
 * Keeps history entries whose season is not 0; removeWithoutSeason filters with it.
 */
package app.trakt;

import java.util.function.Predicate;

import java.util.function.Predicate;

public final class HasSeasonPredicate implements Predicate {
    /**
     * The argument is cast, so only TraktWatchedHistoryEntry objects are accepted.
     */
    @Override
    public final boolean test(Object obj) {
        return TraktWatchedHistory.hasSeason((TraktWatchedHistoryEntry) obj);
    }

    public Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    public Predicate negate() {
        return Predicate.super.negate();
    }

    public Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }
}
