package statistics;

import java.util.Map;
import java.util.function.Function;

/**
 * Key function for Collectors.toMap: a map entry to its month number (1-12), through StatisticsProvider.extractMonth.
 */
public final /* synthetic */ class MonthKeyFunction implements Function {

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return StatisticsProvider.extractMonth((Map.Entry) obj);
    }
}
