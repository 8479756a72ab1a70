package workers;

import h1.z_2;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Matches SUCCEEDED work for the "succeeded" count in the daily update summary.
 */
public final /* synthetic */ class SucceededWorkFilter implements Predicate {
    @Override // java.util.function.Predicate
    public /* synthetic */ Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    @Override // java.util.function.Predicate
    public /* synthetic */ Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    @Override // java.util.function.Predicate
    public /* synthetic */ Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // Matches SUCCEEDED only. Failed and cancelled work have their own filters.
        return WorkStatusReporter.isSucceededWork((z_2) obj);
    }
}
