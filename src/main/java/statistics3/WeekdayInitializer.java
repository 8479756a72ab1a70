/*
 * Puts a zero count for each weekday passed to it that the map lacks; readWeekdayMap applies it to
 * all seven days.
 */
package statistics3;

import java.time.DayOfWeek;
import java.util.function.Consumer;

import java.util.Map;
import java.util.function.Consumer;

public final /* synthetic */ class WeekdayInitializer implements Consumer {
    public final /* synthetic */ Map map;

    public /* synthetic */ WeekdayInitializer(Map map) {
        this.map = map;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // obj must be a DayOfWeek, or the cast fails.
        StatisticsRepository.addMissingWeekday(this.map, (DayOfWeek) obj);
    }

    @Override
    public /* synthetic */ Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
