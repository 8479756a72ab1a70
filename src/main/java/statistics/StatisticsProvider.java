/*
 * Turns per-hour, per-month or per-weekday totals from a StatisticsSource into MPAndroidChart
 * BarDataSet series, and a year's totals into a StatisticsSummary. getChartData picks the
 * grouping. A per-group method picks the source query by kind and rekeys the result to integers.
 * buildSeries then maps each entry through StatisticsEntryMapper back into toChartEntry, which
 * turns HOURS minutes into fractional hours. The source is the only state and nothing is cached,
 * so every call queries it again.
 */
package statistics;

import java.time.DayOfWeek;
import java.time.LocalTime;
import java.time.Month;
import java.util.Collection;
import java.util.stream.Collectors;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import statistics3.StatisticsSource;
import statistics4.StatisticsGroup;
import statistics4.StatisticsKind;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class StatisticsProvider {
    private final StatisticsSource dataSource;

    public StatisticsProvider(StatisticsSource statisticsSource) {
        this.dataSource = statisticsSource;
    }

    /**
     * Collectors.toMap throws IllegalStateException on duplicate keys, so the key function must
     * map distinct source keys to distinct integers.
     */
    private Map<Integer, Long> getHourlyData(StatisticsKind statisticsKind, Integer year) {
        Map runtimeByHour = new HashMap();
        // A kind outside these three cases leaves the empty map, which gives a chart with no bars.
        // A null kind throws NullPointerException at the switch.
        switch (statisticsKind) {
            case HOURS:
                runtimeByHour = this.dataSource.getRuntimeByHour(year);
                break;
            case PLAYS:
                runtimeByHour = this.dataSource.getEpisodeCountByHour(year);
                break;
            case SHOWS:
                runtimeByHour = this.dataSource.getShowCountByHour(year);
                break;
        }
        return (Map) runtimeByHour.entrySet().stream().collect(Collectors.toMap(new HourKeyFunction(), new EntryValueFunction()));
    }

    private static Integer hourOfDay(Map.Entry<LocalTime, Long> entry) {
        // LocalTime.getHour() ranges from 0 to 23; 14:45 gives 14.
        return Integer.valueOf(entry.getKey().getHour());
    }

    public static Integer extractHour(Map.Entry<LocalTime, Long> entry) {
        return hourOfDay(entry);
    }

    private Map<Integer, Long> getMonthlyData(StatisticsKind statisticsKind, Integer year) {
        Map runtimeByMonth = new HashMap();
        switch (statisticsKind) {
            case HOURS:
                runtimeByMonth = this.dataSource.getRuntimeByMonth(year);
                break;
            case PLAYS:
                runtimeByMonth = this.dataSource.getEpisodeCountByMonth(year);
                break;
            case SHOWS:
                runtimeByMonth = this.dataSource.getShowCountByMonth(year);
                break;
        }
        return (Map) runtimeByMonth.entrySet().stream().collect(Collectors.toMap(new MonthKeyFunction(), new EntryValueFunction()));
    }

    private static Integer monthValue(Map.Entry<Month, Long> entry) {
        // Month.getValue() ranges from 1 to 12; JANUARY gives 1.
        return Integer.valueOf(entry.getKey().getValue());
    }

    public static Integer extractMonth(Map.Entry<Month, Long> entry) {
        return monthValue(entry);
    }

    private Map<Integer, Long> getWeekdayData(StatisticsKind statisticsKind, Integer year) {
        Map runtimeByWeekday = new HashMap();
        switch (statisticsKind) {
            case HOURS:
                runtimeByWeekday = this.dataSource.getRuntimeByWeekday(year);
                break;
            case PLAYS:
                runtimeByWeekday = this.dataSource.getEpisodeCountByWeekday(year);
                break;
            case SHOWS:
                runtimeByWeekday = this.dataSource.getShowCountByWeekday(year);
                break;
        }
        return (Map) runtimeByWeekday.entrySet().stream().collect(Collectors.toMap(new DayOfWeekKeyFunction(), new EntryValueFunction()));
    }

    private static Integer dayOfWeekValue(Map.Entry<DayOfWeek, Long> entry) {
        // DayOfWeek.getValue() follows ISO numbering: 1 is Monday and 7 is Sunday.
        return Integer.valueOf(entry.getKey().getValue());
    }

    public static Integer extractWeekday(Map.Entry<DayOfWeek, Long> entry) {
        return dayOfWeekValue(entry);
    }

    private BarDataSet buildSeries(StatisticsKind statisticsKind, Map<Integer, Long> map) {
        // Bars keep the map's iteration order, and the data set gets an empty label.
        List list = (List) map.entrySet().stream().map(new StatisticsEntryMapper(this, statisticsKind)).collect(Collectors.toList());
        return new BarDataSet(list, "");
    }

    private BarEntry buildEntry(StatisticsKind statisticsKind, Integer key, Long value) {
        return new BarEntry(key.intValue(), convertValue(statisticsKind, value));
    }

    // HOURS values come in minutes and are shown in hours
    private float convertValue(StatisticsKind statisticsKind, Long value) {
        if (statisticsKind == StatisticsKind.HOURS) {
            // 90 minutes gives 1.5f, because the division runs in double before narrowing to
            // float. Other kinds pass the raw count through, so 7 plays become 7.0f.
            return (float) (value.longValue() / 60.0d);
        }
        return value.longValue();
    }

    private BarEntry toChartEntry(StatisticsKind statisticsKind, Map.Entry<Integer, Long> entry) {
        return buildEntry(statisticsKind, entry.getKey(), entry.getValue());
    }

    /**
     * Static bridge that lets StatisticsEntryMapper reach the private toChartEntry.
     */
    public static /* synthetic */ BarEntry mapEntry(StatisticsProvider statisticsProvider, StatisticsKind statisticsKind, Map.Entry entry) {
        return statisticsProvider.toChartEntry(statisticsKind, entry);
    }

    public BarDataSet getChartData(StatisticsKind statisticsKind, StatisticsGroup statisticsGroup, Integer year) {
        Map<Integer, Long> hashMap = new HashMap<>();
        // An unmatched group leaves the empty map, so an empty BarDataSet comes back. The year
        // goes unchanged to the source query.
        switch (statisticsGroup) {
            case MONTH:
                hashMap = getMonthlyData(statisticsKind, year);
                break;
            case WEEKDAY:
                hashMap = getWeekdayData(statisticsKind, year);
                break;
            case HOUR:
                hashMap = getHourlyData(statisticsKind, year);
                break;
        }
        return buildSeries(statisticsKind, hashMap);
    }

    private int minutesToHours(long minutes) {
        // Rounds half up to whole hours: 90 minutes is 1.5 and gives 2, 89 minutes is 1.48 and
        // gives 1. Chart values from convertValue keep the fraction instead.
        return (int) Math.round(minutes / 60.0d);
    }

    public StatisticsSummary getSummary(Integer year) {
        // Three separate source queries for the same year. Runtime arrives in minutes and is
        // rounded to whole hours.
        int minutesToHours = minutesToHours(this.dataSource.getTotalRuntime(year));
        int episodeCount = this.dataSource.getEpisodeCount(year);
        int showCount = this.dataSource.getShowCount(year);
        return new StatisticsSummary(minutesToHours, episodeCount, showCount);
    }
}
