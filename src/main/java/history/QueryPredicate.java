package history;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Search filter used by HistoryLoader.filterByQuery. and, or and negate forward to the library's
 * default implementations.
 */
public final class QueryPredicate implements Predicate {
    public final String query;

    public QueryPredicate(String query) {
        this.query = query;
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

    /**
     * Throws ClassCastException for anything that is not a WatchedItem.
     */
    public final boolean test(Object obj) {
        return HistoryLoader.matchesQuery(this.query, (WatchedItem) obj);
    }
}
