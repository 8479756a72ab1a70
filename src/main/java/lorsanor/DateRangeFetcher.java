/*
 * Base for fetchers that split a date range into 14-day windows; the DateClock's today() decides
 * which windows stay open-ended.
 */
package lorsanor;

import app.airtime.DateClock;

import java.util.function.BiFunction;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public abstract class DateRangeFetcher {

    protected DateClock source;

    public DateRangeFetcher(DateClock source) {
        this.source = source;
    }

    /**
     * Counts 14-day windows, rounding up: 30 days gives 2.14, so 3. A zero or negative span gives
     * no windows and an empty result.
     */
    private int weeksBetween(LocalDate startDate, LocalDate endDate) {
        return (int) Math.ceil(ChronoUnit.DAYS.between(startDate, endDate) / 14.0f);
    }

    // A window reaching today or later is left open-ended (null end date)
    private LocalDate windowEnd(LocalDate startDate, int index) {
        LocalDate today = source.today();
        LocalDate windowEnd = startDate.plusDays(14 * (index + 1));
        if (windowEnd.isEqual(today) || windowEnd.isAfter(today))  {
            windowEnd = null;
        }
        return windowEnd;
    }

    // Splits the range into 14-day windows and merges the results of each
    protected Set collectInRanges(LocalDate startDate, LocalDate endDate, BiFunction<LocalDate, LocalDate, Collection> f) {
        int weeks = weeksBetween(startDate, endDate);
        Set result = new HashSet();

        for (int j = 0; j < weeks; j++) {
            // Window j runs from start plus 14j days to start plus 14(j+1) days, so for 30 days
            // the windows start on days 0, 14 and 28.
            Collection windowResults = (Collection) f.apply(startDate.plusDays(j * 14), windowEnd(startDate, j));
            result.addAll(windowResults);
        }
        return result;
    }

}
