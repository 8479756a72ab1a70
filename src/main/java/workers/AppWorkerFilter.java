/*
 * Predicate used by WorkStatusReporter.findWorkerName to keep only tags that start with the
 * literal prefix "com.example". The combinators forward to the Predicate defaults.
 */
package workers;

import java.util.function.Predicate;

import java.util.function.Predicate;

public final /* synthetic */ class AppWorkerFilter implements Predicate {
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
        // Elements must be Strings; a null tag throws NullPointerException inside startsWith.
        return WorkStatusReporter.isAppWorker((String) obj);
    }
}
