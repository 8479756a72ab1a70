/*
 * Function that casts each input first to LineDataSet and then through the stored Class token.
 * TimelineLoader uses it with ILineDataSet.class to turn its dataset list into the element type
 * LineData accepts.
 */
package app.timeline;

import java.util.function.Function;

import java.util.function.Function;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.data.LineDataSet;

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
        // An input that is not a LineDataSet fails here with ClassCastException.
        return (ILineDataSet) type.cast((LineDataSet) o);
    }

    public Function compose(Function function) {
        return Function.super.compose(function);
    }
}
