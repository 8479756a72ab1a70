package workers;

import h1.z_2;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Uses the same test as EnqueuedWorkFilter: the ENQUEUED state only.
 */
public final /* synthetic */ class QueuedWorkFilter implements Predicate {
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
        // Supplies the "enqueued" count in getDailyUpdateSummary.
        return WorkStatusReporter.isQueuedWork((z_2) obj);
    }
}
