/*
 * Predicate adapter for a stream of SeasonChange values that keeps an entry when its season number
 * is positive or when the stored flag is true.
 */
package updater;

import show.changes.SeasonChange;

import java.util.function.Predicate;

public final class ForceOrNewEpisodesPredicate implements Predicate {
    public final boolean forceUpdate;

    public ForceOrNewEpisodesPredicate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    @Override
    public final boolean test(final Object season) {
        // The flag is passed first, then the change cast to SeasonChange.
        return ShowUpdateService.passesUpdateFilter(forceUpdate, (SeasonChange) season);
    }
}
