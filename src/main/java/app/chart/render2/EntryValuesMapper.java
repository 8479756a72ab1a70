package app.chart.render2;

import com.github.mikephil.charting.data.LineDataSet;

import java.util.function.Function;

/**
 * Raw Function for stream map: a line data set to its list of entries.
 */
public final class EntryValuesMapper implements Function {

    @Override
    public final Object apply(Object value){
        return ((LineDataSet) value).getEntries();
    }
}
