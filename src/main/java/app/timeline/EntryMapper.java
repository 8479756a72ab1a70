/*
 * Function that turns each grouped (bucket, minutes) map entry into a chart Entry through
 * TimelineBuilder.mapEntry. All calls share one AtomicInteger, so each entry carries the running
 * total, and the result depends on the stream visiting buckets in key order.
 */
package app.timeline;

import java.util.function.Function;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

public final /* synthetic */ class EntryMapper implements Function {
    public final TimelineBuilder aggregator;
    /**
     * Accumulates minutes across apply calls; create a new one per series, or totals carry over.
     */
    public final /* synthetic */ AtomicInteger runningTotal;

    public /* synthetic */ EntryMapper(TimelineBuilder aggregator, AtomicInteger runningTotal) {
        this.aggregator = aggregator;
        this.runningTotal = runningTotal;
    }

    @Override
    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object o) {
        return TimelineBuilder.mapEntry(aggregator, runningTotal, (Map.Entry) o);
    }

    public Function compose(Function function) {
        return Function.super.compose(function);
    }
}
