package statistics;

import java.util.Map;
import java.util.function.Function;

/**
 * Key function for Collectors.toMap: a map entry to its ISO weekday number (1-7), through StatisticsProvider.extractWeekday.
 */
public final /* synthetic */ class DayOfWeekKeyFunction implements Function {

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return StatisticsProvider.extractWeekday((Map.Entry) obj);
    }
}
