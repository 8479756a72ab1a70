/*
 * Stateless raw Predicate that keeps only non-empty Optionals. The cast and season collectors
 * place it between mapping to Optional and unwrapping.
 */
package show.changes;

import java.util.Optional;
import java.util.function.Predicate;

import java.util.function.Predicate;

public final class PresentOptionalPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        // A null element throws NullPointerException, and a non-Optional element throws
        // ClassCastException.
        return ((Optional) obj).isPresent();
    }

    @Override
    public Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    @Override
    public Predicate negate() {
        return Predicate.super.negate();
    }

    @Override
    public Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }
}
