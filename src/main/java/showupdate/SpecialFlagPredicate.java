/*
 * Stream filter over episode numbers: nonzero values always pass, and 0 passes only when
 * includeSpecials is set, through EpisodeUpdater.matchesSpecialFlag.
 */
package showupdate;

import java.util.function.Predicate;

public final class SpecialFlagPredicate implements Predicate {
    public final boolean includeSpecials;

    public SpecialFlagPredicate(boolean includeSpecials) {
        this.includeSpecials = includeSpecials;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return EpisodeUpdater.matchesSpecialFlag(this.includeSpecials, (Integer) obj);
    }
}
