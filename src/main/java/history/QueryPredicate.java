/*
 * Stream filter that delegates each test to HistoryLoader.matchesQuery with the stored query.
 */
package history;

import java.util.function.Predicate;

import java.util.function.Predicate;

public final class QueryPredicate implements Predicate {
    public final String query;

    public QueryPredicate(String query) {
        this.query = query;
    }

    /**
     * and, negate and or only use Predicate's default composition.
     */
    public Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    public Predicate negate() {
        return Predicate.super.negate();
    }

    public Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    /**
     * Casts to WatchedItem, so any other element type throws ClassCastException.
     */
    public final boolean test(Object obj) {
        return HistoryLoader.matchesQuery(this.query, (WatchedItem) obj);
    }
}
