package workers;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Keeps strings starting with "com.example". findWorkerName uses it to pick the class-name element
 * from a work item's set.
 */
public final /* synthetic */ class AppWorkerFilter implements Predicate {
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
        // Only String elements are accepted. Anything else fails the cast.
        return WorkStatusReporter.isAppWorker((String) obj);
    }
}
