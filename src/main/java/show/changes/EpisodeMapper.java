/*
 * Raw Function used as a map step; apply hands each element to EpisodeChange.fromChange, and
 * andThen and compose keep the interface defaults.
 */
package show.changes;

import com.uwetrottmann.tmdb2.entities.Changes;

import java.util.function.Function;

/**
 * Stream mapping step that turns a change into an EpisodeChange.
 */
public final class EpisodeMapper implements Function {
    @Override
    public final Object apply(Object obj) {
        // Raw typing moves the type check here: an element that is not a Changes.Change throws
        // ClassCastException.
        return EpisodeChange.fromChange((Changes.Change) obj);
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
