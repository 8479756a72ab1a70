/*
 * Function that maps each TimelineRecord to its bucket key, the number of granularity units after
 * the start date, through TimelineBuilder.toTimestamp. groupByDate passes it to groupingBy as the
 * classifier, with the granularity fixed at construction.
 */
package app.timeline;

import java.util.function.Function;

import java.util.function.Function;

import options.DateRange;

public final /* synthetic */ class TimestampMapper implements Function {
    public final TimelineBuilder aggregator;
    public final /* synthetic */ DateRange granularity;

    public /* synthetic */ TimestampMapper(TimelineBuilder aggregator, DateRange granularity) {
        this.aggregator = aggregator;
        this.granularity = granularity;
    }

    @Override
    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object o) {
        return TimelineBuilder.toTimestamp(aggregator, granularity, (TimelineRecord) o);
    }

    public Function compose(Function function) {
        return Function.super.compose(function);
    }
}
