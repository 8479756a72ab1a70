package show.changes;

import j$.util.Optional;
import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Drops empty Optionals so that later unwrapping never sees an empty one.
 */
public final class PresentOptionalPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        // Input that is not an Optional throws ClassCastException.
        return ((Optional) obj).isPresent();
    }

    @Override
    public Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    @Override
    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }
}
