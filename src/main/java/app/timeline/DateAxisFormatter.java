/*
 * Turns an axis value back into a date label: the value counts days, weeks, months or years after
 * the granularity's start date, which is the same count TimelineBuilder.unitsBetween produces for
 * the x values.
 */
package app.timeline;

import com.github.mikephil.charting.formatter.ValueFormatter;


import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import java.util.Locale;

import options.DateRange;

public class DateAxisFormatter extends ValueFormatter {

   private static final DateTimeFormatter dayFormatter = DateTimeFormatter.ofPattern("MMM d ''yy").withLocale(Locale.ENGLISH);
    /**
     * ww and YY are week-of-year and week-based year under the formatter's English locale week
     * rules, so a week near a year boundary is labeled with the year its week belongs to.
     */
    private static final DateTimeFormatter weekFormatter = DateTimeFormatter.ofPattern("'W'ww ''YY").withLocale(Locale.ENGLISH);
    private static final DateTimeFormatter monthFormatter = DateTimeFormatter.ofPattern("MMM ''yy").withLocale(Locale.ENGLISH);
    private static final DateTimeFormatter yearFormatter = DateTimeFormatter.ofPattern("yyyy").withLocale(Locale.ENGLISH);

    private final DateRange granularity;

    public DateAxisFormatter(DateRange granularity) {
        this.granularity = granularity;
    }

    @Override
    public String getFormattedValue(float value) {
        LocalDate startDate = granularity.getStartDate();

        switch (granularity) {
            case WEEK:
                // The value is truncated toward zero, so 3.7 with WEEK gives the start date plus 3
                // weeks; DAY and any other granularity fall to the default case and count days.
                LocalDate weekDate = startDate.plusWeeks((int) value);
                return weekFormatter.format(weekDate);

            case MONTH:
                LocalDate monthDate = startDate.plusMonths((int) value);
                return monthFormatter.format(monthDate);

            case YEAR:
                LocalDate yearDate = startDate.plusYears((int) value);
                return yearFormatter.format(yearDate);

            default:
                LocalDate dayDate = startDate.plusDays((int) value);
                return dayFormatter.format(dayDate);
        }
    }


}
