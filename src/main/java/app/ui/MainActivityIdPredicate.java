package app.ui;

import com.allenix.showtracker2.activity.MainActivity;

import java.util.function.Predicate;

import java.util.function.Predicate;

/**
 * Tests values with MainActivity.isResultOk; a non-Integer value throws ClassCastException,
 * and the combinators use the backported defaults.
 */
public final class MainActivityIdPredicate implements Predicate {

    public Predicate and(final Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    public Predicate negate() {
        return Predicate.super.negate();
    }

    public Predicate or(final Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override
    public final boolean test(final Object o) {
        return MainActivity.isResultOk((Integer) o);
    }
}
