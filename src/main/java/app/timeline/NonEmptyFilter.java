/*
 * Predicate that keeps LineDataSets with at least one entry, via TimelineLoader.isNonEmpty.
 * loadInBackground uses it to drop datasets for states with no records; a non-LineDataSet input
 * throws ClassCastException.
 */
package app.timeline;

import java.util.function.Predicate;

import java.util.function.Predicate;

import com.github.mikephil.charting.data.LineDataSet;

public final /* synthetic */ class NonEmptyFilter implements Predicate {
    public Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    public Predicate negate() {
        return Predicate.super.negate();
    }

    public Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override
    public final boolean test(Object o) {
        return TimelineLoader.isNonEmpty((LineDataSet) o);
    }
}
