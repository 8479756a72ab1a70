package app.chart.render2;

import com.github.mikephil.charting.data.Entry;

import java.util.function.Function;

/**
 * Raw Function for stream map: an entry to its x value, the key counted by distinct().
 */
public final class EntryKeyMapper implements Function {

    @Override
    public final Object apply(Object value){
        return ((Entry) value).getX();
    }
}
