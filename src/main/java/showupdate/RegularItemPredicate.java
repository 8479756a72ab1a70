package showupdate;

import show.changes.Change;

import java.util.function.Predicate;

/**
 * Stream predicate that is true for any Change that is not a SeasonChange; ShowUpdater uses it to
 * decide whether to fetch show details.
 */
public final class RegularItemPredicate implements Predicate {

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return ShowUpdater.isRegularItem((Change) obj);
    }
}
