/*
 * Drops null UpdateResult entries, which stand for shows that could not be updated.
 */
package updater;

import java.util.Objects;

import java.util.function.Predicate;

public final class NonNullUpdateResultPredicate implements Predicate {
    @Override
    public final boolean test(final Object value) {
        return Objects.nonNull((UpdateResult) value);
    }
}
