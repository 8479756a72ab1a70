package show.changes;

import com.uwetrottmann.tmdb2.entities.Changes;

import j$.util.function.Predicate$_CC;

import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Stream filter that keeps a change only when ChangeFunctions.matches accepts it with the stored
 * extractor.
 */
public final class ChangeFunctionPredicate implements Predicate {
    public final Function extractor;

    public ChangeFunctionPredicate(Function function) {
        this.extractor = function;
    }

    @Override
    public final boolean test(Object obj) {
        // Input that is not a Changes.Change throws ClassCastException here.
        return ChangeFunctions.matches(this.extractor, (Changes.Change) obj);
    }

    @Override
    public Predicate and(Predicate predicate) {
        // Composition uses the library's default predicate helpers.
        return Predicate$_CC.$default$and(this, predicate);
    }

    @Override
    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }
}
