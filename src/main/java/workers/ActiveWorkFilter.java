/*
 * Stream predicate that casts each element to WorkInfo and returns WorkStateChecks.isActive for
 * it. The and, negate and or methods only forward to the Predicate defaults.
 */
package workers;

import androidx.work.WorkInfo;

import java.util.function.Predicate;

import java.util.function.Predicate;

public final /* synthetic */ class ActiveWorkFilter implements Predicate {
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
        // A non-WorkInfo element throws ClassCastException here.
        return WorkStateChecks.isActive((WorkInfo) obj);
    }
}
