package app.chart.render2;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.function.Function;

/**
 * Raw Function for stream map. Input is cast to ILineDataSet first, so other inputs throw
 * ClassCastException before the target cast.
 */
public final class CastFunction implements Function {
    public final Class type;

    public CastFunction(Class clz){
        type = clz;
    }

    @Override
    public final Object apply(Object value){
        return type.cast((ILineDataSet) value);
    }
}
