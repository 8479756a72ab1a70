package app.timeline;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

import x1.l_2;

/**
 * Drops datasets with no entries, so a state without records adds no line to the chart.
 */
public final /* synthetic */ class NonEmptyFilter implements Predicate {
    public Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    public Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(Object o) {
        return TimelineLoader.isNonEmpty((l_2) o);
    }
}
