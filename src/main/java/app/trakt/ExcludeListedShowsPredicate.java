/*
 * Keeps history entries whose show id is absent from the given list, so filtering a stream with it
 * drops the listed shows.
 */
package app.trakt;

import java.util.function.Predicate;

import java.util.List;
import java.util.function.Predicate;

public final class ExcludeListedShowsPredicate implements Predicate {
    public final List excludedIds;

    public ExcludeListedShowsPredicate(List excludedIds) {
        this.excludedIds = excludedIds;
    }

    /**
     * This is a raw Predicate, so any object that is not a TraktWatchedHistoryEntry fails the cast
     * with ClassCastException.
     */
    @Override
    public final boolean test(Object obj) {
        return TraktWatchedHistory.isUnlisted(this.excludedIds, (TraktWatchedHistoryEntry) obj);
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
