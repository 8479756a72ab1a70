package app.ui;

import com.allenix.showtracker2.activity.MainActivity;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Tests values with MainActivity.isStartupComplete; a non-Integer value throws ClassCastException,
 * and the combinators use the backported defaults.
 */
public final class MainActivityIdPredicate implements Predicate {

    public Predicate and(final Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    public Predicate or(final Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(final Object o) {
        return MainActivity.isStartupComplete((Integer) o);
    }
}
