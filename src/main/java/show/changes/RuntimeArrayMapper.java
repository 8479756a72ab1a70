/*
 * Raw Function used as a map step; apply reads each change's runtime array through
 * EpisodeRuntimeChange.getRuntimeArray, and andThen and compose keep the interface defaults.
 */
package show.changes;

import com.uwetrottmann.tmdb2.entities.Changes;

import java.util.function.Function;

/**
 * Stream mapping step that reads the runtime array of a change.
 */
public final class RuntimeArrayMapper implements Function {
    @Override
    public final Object apply(Object obj) {
        // Raw typing moves the type check here: a non-Change element throws ClassCastException.
        return EpisodeRuntimeChange.getRuntimeArray((Changes.Change) obj);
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
