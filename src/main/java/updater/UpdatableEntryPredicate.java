/*
 * Predicate adapter that keeps Change values that are SeasonChange instances.
 */
package updater;

import show.changes.Change;

import java.util.function.Predicate;

public final class UpdatableEntryPredicate implements Predicate {
    @Override
    public final boolean test(final Object value) {
        // Non-Change elements fail the cast here.
        return ShowUpdateService.isUpdatableEntry((Change) value);
    }
}
