/*
 * Puts a zero entry for each hour it receives into the map, through the repository; readHourMap
 * runs it for hours 0 to 23 so every hour has a key.
 */
package statistics3;

import java.util.function.IntConsumer;

import java.util.Map;
import java.util.function.IntConsumer;

public final /* synthetic */ class HourInitializer implements IntConsumer {
    public final /* synthetic */ StatisticsRepository repository;
    public final /* synthetic */ Map map;

    public /* synthetic */ HourInitializer(StatisticsRepository statisticsRepository, Map map) {
        this.repository = statisticsRepository;
        this.map = map;
    }

    @Override // java.util.function.IntConsumer
    public final void accept(int i) {
        // i must be 0 to 23, since the hour becomes a LocalTime.
        StatisticsRepository.addMissingHour(this.repository, this.map, i);
    }

    @Override
    public /* synthetic */ IntConsumer andThen(IntConsumer intConsumer) {
        return IntConsumer.super.andThen(intConsumer);
    }
}
