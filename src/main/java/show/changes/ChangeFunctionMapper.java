package show.changes;

import com.uwetrottmann.tmdb2.entities.Changes;

import j$.util.function.Function$_CC;

import java.util.function.Function;

/**
 * Stream mapping step that applies ChangeFunctions.applyTo with the stored extractor to each
 * change.
 */
public final class ChangeFunctionMapper implements Function {
    public final Function extractor;

    public ChangeFunctionMapper(Function function) {
        this.extractor = function;
    }

    @Override
    public final Object apply(Object obj) {
        // Input that is not a Changes.Change throws ClassCastException.
        return ChangeFunctions.applyTo(this.extractor, (Changes.Change) obj);
    }

    @Override
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
