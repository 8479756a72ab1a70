/*
 * Raw Function that hands each change entry, together with the extractor fixed at construction, to
 * ChangeFunctions.applyTo and returns the result unchanged.
 */
package show.changes;

import com.uwetrottmann.tmdb2.entities.Changes;

import java.util.function.Function;

import java.util.function.Function;

public final class ChangeFunctionMapper implements Function {
    public final Function extractor;

    public ChangeFunctionMapper(Function function) {
        this.extractor = function;
    }

    @Override
    public final Object apply(Object obj) {
        // Elements of any other type fail the cast with ClassCastException.
        return ChangeFunctions.applyTo(this.extractor, (Changes.Change) obj);
    }

    @Override
    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public Function compose(Function function) {
        return Function.super.compose(function);
    }
}
