package app.chart.render2;

import java.util.function.Function;

/**
 * Raw Function for stream map. Input is cast to b2.d_2 first, so other inputs throw
 * ClassCastException before the target cast.
 */
public final class CastFunction implements Function {
    public final Class type;

    public CastFunction(Class clz){
        type = clz;
    }

    @Override
    public final Object apply(Object value){
        return type.cast((b2.d_2) value);
    }
}
