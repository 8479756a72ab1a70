package statistics;

import java.util.Map;
import java.util.function.Function;

/**
 * Key function for Collectors.toMap: a map entry to its hour of day (0-23), through StatisticsProvider.extractHour.
 */
public final /* synthetic */ class HourKeyFunction implements Function {

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return StatisticsProvider.extractHour((Map.Entry) obj);
    }
}
