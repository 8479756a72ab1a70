/*
 * Raw Predicate counterpart of ChangeFunctionMapper: it tests each change entry with
 * ChangeFunctions.matches, using the extractor stored at construction.
 */
package show.changes;

import com.uwetrottmann.tmdb2.entities.Changes;

import java.util.function.Predicate;

import java.util.function.Function;
import java.util.function.Predicate;

public final class ChangeFunctionPredicate implements Predicate {
    public final Function extractor;

    public ChangeFunctionPredicate(Function function) {
        this.extractor = function;
    }

    @Override
    public final boolean test(Object obj) {
        // An element that is not a Changes.Change fails the cast with ClassCastException before
        // ChangeFunctions.matches is called.
        return ChangeFunctions.matches(this.extractor, (Changes.Change) obj);
    }

    @Override
    public Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    @Override
    public Predicate negate() {
        return Predicate.super.negate();
    }

    @Override
    public Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }
}
