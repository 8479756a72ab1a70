package workers;

import h1.z_2;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Matches BLOCKED work for the "blocked" count in the daily summary.
 */
public final /* synthetic */ class BlockedWorkFilter implements Predicate {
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
        // BLOCKED is a separate state, so PendingWorkFilter never counts this work.
        return WorkStatusReporter.isBlockedWork((z_2) obj);
    }
}
