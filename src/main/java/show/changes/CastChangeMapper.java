/*
 * Raw Function adapter that turns a change entry into the Optional from CastChange.mapOptional,
 * using the show id and extractor fixed at construction.
 */
package show.changes;

import com.uwetrottmann.tmdb2.entities.Changes;

import java.util.function.Function;

import java.util.function.Function;

public final class CastChangeMapper implements Function {
    public final int showId;
    public final Function extractor;

    public CastChangeMapper(int i, Function function) {
        this.showId = i;
        this.extractor = function;
    }

    @Override
    public final Object apply(Object obj) {
        // An element that is not a Changes.Change throws ClassCastException here.
        return CastChange.mapOptional(this.showId, this.extractor, (Changes.Change) obj);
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
