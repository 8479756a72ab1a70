/*
 * Predicate for the enqueued count in WorkStatusReporter.getDailyUpdateSummary. It accepts a
 * WorkInfo exactly when its state is ENQUEUED, and the combinators forward to the Predicate
 * defaults.
 */
package workers;

import androidx.work.WorkInfo;

import java.util.function.Predicate;

import java.util.function.Predicate;

public final /* synthetic */ class QueuedWorkFilter implements Predicate {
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
        // Non-WorkInfo input throws ClassCastException, and null throws NullPointerException on
        // getState.
        return WorkStatusReporter.isQueuedWork((WorkInfo) obj);
    }
}
