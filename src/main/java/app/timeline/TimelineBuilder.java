/*
 * Turns episode records into cumulative chart points. selectSource picks watched or released
 * records for a show. cumulativeTotals then groups them by how many granularity units each date
 * lies after the range's start date (TimestampMapper, timestampFor, unitsBetween), summing minutes
 * per bucket in a TreeMap. Finally it walks the buckets in ascending order with a shared running
 * total, producing Entries of cumulative hours rounded to a tenth.
 */
package app.timeline;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Collection;
import java.util.stream.Collectors;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

import options.DateRange;
import options.EpisodeState;
import com.github.mikephil.charting.data.Entry;

public class TimelineBuilder {

    private final TimelineSource repository;

    public TimelineBuilder(TimelineSource repository) {
        this.repository = repository;
    }

    private long unitsBetween(LocalDate date, DateRange granularity) {
        LocalDate start = granularity.getStartDate();

        switch (granularity) {
            case WEEK:
                // ChronoUnit counts only complete units, so a date 13 days after the start is week
                // 1, and a date before the start gives a negative bucket.
                return ChronoUnit.WEEKS.between(start, date);
            case MONTH:
                return ChronoUnit.MONTHS.between(start, date);
            case YEAR:
                return ChronoUnit.YEARS.between(start, date);
            default:
                return ChronoUnit.DAYS.between(start, date);
        }
    }

    private float minutesToHours(int minutes) {
        // Example: 95 minutes is 1.5833 hours, times 10 rounds to 16, giving 1.6.
        return (float) (Math.round((minutes / 60f) * 10.0) / 10.0);
    }

    /**
     * The TreeMap keeps buckets sorted by key, which the running total in cumulativeTotals depends
     * on.
     */
    private TreeMap<Long, Integer> groupByDate(List<TimelineRecord> records, DateRange granularity) {
        return (TreeMap<Long, Integer>) records.stream()
           .collect(Collectors.groupingBy(new TimestampMapper(this, granularity), TreeMap::new,
                   Collectors.summingInt(TimelineRecord::getMinutes)));
    }

    private Entry toItem(AtomicInteger runningTotal, Map.Entry<Long, Integer> entry) {
        // Rounding is applied to the cumulative total, not per bucket, so errors do not add up;
        // buckets {0: 30, 2: 60} become (0, 0.5) and (2, 1.5).
        int total = runningTotal.addAndGet(entry.getValue());
        float hours = minutesToHours(total);

        return new Entry(entry.getKey(), hours);
    }

    /**
     * Each call starts its own total at 0, and no records give an empty list.
     */
    public List<Entry> cumulativeTotals(List<TimelineRecord> records, DateRange granularity) {
        TreeMap<Long, Integer> grouped = groupByDate(records, granularity);
        AtomicInteger runningTotal = new AtomicInteger(0);

        return (List<Entry>) grouped.entrySet().stream()
          .map(new EntryMapper(this, runningTotal))
          .collect(Collectors.toList());
    }

    public static Entry mapEntry(TimelineBuilder builder, AtomicInteger runningTotal, Map.Entry entry) {
        return builder.toItem(runningTotal, entry);
    }

    /**
     * Any state other than WATCHED reads released episodes.
     */
    public List<TimelineRecord> selectSource(EpisodeState state, int showId) {
        return state == EpisodeState.WATCHED
          ? repository.getWatchedEpisodes(showId)
          : repository.getReleasedEpisodes(showId);
    }



    private Long timestampFor(DateRange granularity, TimelineRecord record) {
        return unitsBetween(record.getDate(), granularity);}

    public static Long toTimestamp(TimelineBuilder builder, DateRange granularity, TimelineRecord record) {
        return builder.timestampFor(granularity, record);
    }
}
