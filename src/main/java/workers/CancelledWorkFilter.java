package workers;

import h1.z_2;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Matches CANCELLED work for the daily summary's "canceled" count.
 */
public final /* synthetic */ class CancelledWorkFilter implements Predicate {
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
        // Failed work does not match here. FailedWorkFilter counts it.
        return WorkStatusReporter.isCancelledWork((z_2) obj);
    }
}
