package showupdate;

import show.changes.Change;

import java.util.function.Predicate;

/**
 * Stream predicate that is true only for CastChange instances, through CastUpdater.isSeasonItem,
 * and selects cast changes from a change set.
 */
public final class SeasonItemPredicate implements Predicate {

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return CastUpdater.isSeasonItem((Change) obj);
    }
}
