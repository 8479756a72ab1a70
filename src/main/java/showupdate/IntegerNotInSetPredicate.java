/*
 * Stream filter that keeps an Integer absent from the given set. CastUpdater uses it to find
 * stored actor ids that are missing from a fetch.
 */
package showupdate;

import java.util.Set;
import java.util.function.Predicate;

public final class IntegerNotInSetPredicate implements Predicate {
    public final Set ids;

    public IntegerNotInSetPredicate(Set set) {
        this.ids = set;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return CastUpdater.isIdNotInSet(this.ids, (Integer) obj);
    }
}
