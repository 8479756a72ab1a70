/*
 * Raw Function, unlike the typed cast and network value readers; apply delegates to
 * SeasonChange.extractValue, and andThen and compose keep the interface defaults.
 */
package show.changes;

import com.uwetrottmann.tmdb2.entities.Changes;

import java.util.function.Function;

/**
 * Reads the new value of a season change.
 */
public final class SeasonValueFunction implements Function {
    @Override
    public final Object apply(Object obj) {
        // An element that is not a Changes.Change throws ClassCastException here.
        return SeasonChange.extractValue((Changes.Change) obj);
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
