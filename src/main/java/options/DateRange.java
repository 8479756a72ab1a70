/*
 * Period choices. getStartDate is computed from epoch day 0, not from today. DAY has no case and
 * keeps day 0, WEEK gives the Monday of the following week (day 4), MONTH gives day 31 and YEAR
 * gives day 365.
 */
package options;

import java.time.DayOfWeek;
import java.time.LocalDate;

public enum DateRange {
    DAY,
    WEEK,
    MONTH,
    YEAR;

    public final LocalDate getStartDate() {
        LocalDate startDate = LocalDate.ofEpochDay(0);
        switch (this) {
            case WEEK:
                startDate = startDate.plusWeeks(1).with(DayOfWeek.MONDAY);
                break;
            case MONTH:
                startDate = startDate.plusMonths(1).withDayOfMonth(1);
                break;
            case YEAR:
                startDate = startDate.plusYears(1).withDayOfYear(1);
                break;
        }
        return startDate;
    }
}
