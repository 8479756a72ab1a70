package workers;

import h1.z_2;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Matches RUNNING work for the "running" count in the daily summary.
 */
public final /* synthetic */ class RunningWorkFilter implements Predicate {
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
        // ENQUEUED work is excluded. PendingWorkFilter matches both states.
        return WorkStatusReporter.isRunningWork((z_2) obj);
    }
}
