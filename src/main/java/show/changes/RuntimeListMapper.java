package show.changes;

import com.google.gson.JsonArray;

import java.util.function.Function;

/**
 * Stream mapping step that turns a runtime array into an EpisodeRuntimeChange.
 */
public final class RuntimeListMapper implements Function {
    @Override
    public final Object apply(Object obj) {
        return EpisodeRuntimeChange.fromArray((JsonArray) obj);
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
