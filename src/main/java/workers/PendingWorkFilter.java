/*
 * Predicate used by WorkStatusReporter.hasPendingWork. It accepts a WorkInfo whose state is
 * ENQUEUED or RUNNING, and the combinators forward to the Predicate defaults.
 */
package workers;

import androidx.work.WorkInfo;

import java.util.function.Predicate;

import java.util.function.Predicate;

public final /* synthetic */ class PendingWorkFilter implements Predicate {
    @Override // java.util.function.Predicate
    public /* synthetic */ Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    @Override // java.util.function.Predicate
    public /* synthetic */ Predicate negate() {
        return Predicate.super.negate();
    }

    @Override // java.util.function.Predicate
    public /* synthetic */ Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // BLOCKED work is rejected. Non-WorkInfo input throws ClassCastException.
        return WorkStatusReporter.isPendingWork((WorkInfo) obj);
    }
}
