/*
 * Function mapped by StatisticsProvider.buildSeries over a map's entries: each Map.Entry goes,
 * with the captured provider and kind, to StatisticsProvider.mapEntry, which returns a BarEntry.
 */
package statistics;

import java.util.function.Function;

import java.util.Map;
import java.util.function.Function;

import statistics4.StatisticsKind;

public final /* synthetic */ class StatisticsEntryMapper implements Function {
    public final /* synthetic */ StatisticsProvider statistics;
    public final /* synthetic */ StatisticsKind metric;

    public /* synthetic */ StatisticsEntryMapper(StatisticsProvider statisticsProvider, StatisticsKind statisticsKind) {
        this.statistics = statisticsProvider;
        this.metric = statisticsKind;
    }

    @Override // java.util.function.Function
    public /* synthetic */ Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // The input must be a Map.Entry with an Integer key and a Long value, or the cast or later
        // unboxing throws.
        return StatisticsProvider.mapEntry(this.statistics, this.metric, (Map.Entry) obj);
    }

    @Override // java.util.function.Function
    public /* synthetic */ Function compose(Function function) {
        return Function.super.compose(function);
    }
}
