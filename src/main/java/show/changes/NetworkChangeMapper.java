/*
 * Raw Function adapter that builds a NetworkChange from each change entry, using the extractor
 * fixed at construction. NetworkChange.collectMatching applies it after NetworkMatchPredicate.
 */
package show.changes;

import com.uwetrottmann.tmdb2.entities.Changes;

import java.util.function.Function;

import java.util.function.Function;

public final class NetworkChangeMapper implements Function {
    public final Function extractor;

    public NetworkChangeMapper(Function function) {
        this.extractor = function;
    }

    @Override
    public final Object apply(Object obj) {
        // Any parse failure in NetworkChange.fromChange propagates out of the stream unwrapped.
        return NetworkChange.fromChange(this.extractor, (Changes.Change) obj);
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
