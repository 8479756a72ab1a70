/*
 * Predicate that delegates to SeasonChangesLoader.isActive, so a change stream drops every change
 * whose action is DESTROYED.
 */
package lorsanor;

import show.changes.Change;

import java.util.function.Predicate;

public final class ActiveChangePredicate implements Predicate<Change> {
    @Override
    public final boolean test(Change change) {
        return SeasonChangesLoader.isActive(change);
    }
}
