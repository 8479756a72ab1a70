/*
 * Puts a zero count for each month passed to it that the map lacks; readMonthMap applies it to all
 * twelve months.
 */
package statistics3;

import java.time.Month;
import java.util.function.Consumer;

import java.util.Map;
import java.util.function.Consumer;

public final /* synthetic */ class MonthInitializer implements Consumer {
    public final /* synthetic */ Map map;

    public /* synthetic */ MonthInitializer(Map map) {
        this.map = map;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // obj must be a Month, or the cast fails.
        StatisticsRepository.addMissingMonth(this.map, (Month) obj);
    }

    @Override
    public /* synthetic */ Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
