package app.timeline;

import java.util.function.Function;

import java.util.function.Function;

import app.chart.style.d_2;
import x1.l_2;

/**
 * Casts each dataset to the stored type. A dataset that is not an instance of it throws
 * ClassCastException.
 */
public final /* synthetic */ class CastMapper implements Function {
    public final Class type;

    public /* synthetic */ CastMapper(Class type) {
        this.type = type;
    }

    @Override
    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object o) {
        return (d_2) type.cast((l_2) o);
    }

    public Function compose(Function function) {
        return Function.super.compose(function);
    }
}
