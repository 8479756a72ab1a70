package show.changes;

import java.util.Objects;
import java.util.function.Predicate;

import java.util.function.Predicate;

/**
 * Stream filter that drops null elements before they reach ShowSeasonMapper.
 */
public final class NonNullPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        // A non-null element that is not a g7.i_2 throws ClassCastException.
        return Objects.nonNull((g7.i_2) obj);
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
