/*
 * Turns an ISO date string into a relative air-date label built from app string resources,
 * measured against the clock's today. LabelStyle picks between the long and short variant of each
 * resource. Near dates become today, tomorrow, yesterday or a day count, and dates more than 30
 * days away show the full date. getInstance offers a shared instance over the DateClock singleton.
 */
package app.airtime;

import android.text.TextUtils;

import com.allenix.showtracker2.App;
import com.allenix.showtracker2.R;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

import java.util.Locale;

public class AirDateFormatter {

    /**
     * Supplies the today date that every label is measured against.
     */
    private final DateClock clock;

    private static AirDateFormatter instance;

    /**
     * Month abbreviations are always English, whatever the device locale, and the immutable
     * formatter is shared as one static copy.
     */
    private static final DateTimeFormatter formatter =
            DateTimeFormatter.ofPattern("MMM d, yyyy").withLocale(Locale.ENGLISH);

    public AirDateFormatter(DateClock clock) {
        this.clock = clock;
    }

    private String formatFutureDays(LabelStyle style, long days) {
        return App.getAppContext().getString(style == LabelStyle.LONG ? R.string.airs_in_days : R.string.airs_in_days_short, days);
    }

    private String formatPastDays(LabelStyle style, long days) {
        return App.getAppContext().getString(style == LabelStyle.LONG ? R.string.aired_ago : R.string.aired_ago_short, days);
    }

    private String formatFutureDate(LabelStyle style, LocalDate date) {
        return App.getAppContext().getString(style == LabelStyle.LONG ? R.string.airs : R.string.airs_short, formatter.format(date));
    }

    private String formatPastDate(LabelStyle style, LocalDate date) {
        return App.getAppContext().getString(style == LabelStyle.LONG ? R.string.aired : R.string.aired_short, formatter.format(date));
    }

    /**
     * Lazily builds one shared instance; synchronized, so concurrent first calls cannot create
     * two.
     */
    public synchronized static AirDateFormatter getInstance() {
        if (instance == null) {
            instance = new AirDateFormatter(DateClock.getInstance());
        }
        return instance;
    }

    private String formatToday(LabelStyle style) {
        return App.getAppContext().getString(style == LabelStyle.LONG ? R.string.airs_today : R.string.airs_today_short);
    }

    private String formatTomorrow(LabelStyle style) {
        return App.getAppContext().getString(style == LabelStyle.LONG ? R.string.airs_tomorrow : R.string.airs_tomorrow_short);
    }

    private String formatYesterday(LabelStyle style) {
        return App.getAppContext().getString(style == LabelStyle.LONG ? R.string.aired_yesterday : R.string.aired_yesterday_short);
    }

    public String formatAirDate(String airDate) {
        return formatAirDateStyled(airDate, LabelStyle.LONG);
    }

    public String formatAirDateStyled(String airDate, LabelStyle style) {
        if (TextUtils.isEmpty(airDate)) {
            // Null or empty input means no air date is known yet.
            return App.getAppContext().getString(R.string.to_be_announced_short);
        }
        // str stays empty only when parsing fails, because the branches below cover every integer
        // difference.
        String str = "";
        LocalDate date = DateConverter.parseIsoDate(airDate);
        if (date == null)
            return str;
        LocalDate today = clock.today();
        // Positive when the air date is after today; 45 days ahead gives 45, which lands in the
        // full-date branch.
        long daysDiff = ChronoUnit.DAYS.between(today, date);
        // The over-30 test must come before the over-1 test, or distant dates would show as day
        // counts. The ranges are 0, 1, 2..30, over 30, -1, -2..-30 and under -30.
        if (daysDiff == 0) {
            str = formatToday(style);
        } else if (daysDiff == 1) {
            str = formatTomorrow(style);
        } else if (daysDiff > 30) {
            // more than month in future
            str = formatFutureDate(style, date);
        } else if (daysDiff > 1) {
            // X days in future
            str = formatFutureDays(style, daysDiff);
        } else if (daysDiff == -1) {
            // yesterday
            str = formatYesterday(style);
        } else if (daysDiff < -30) {
            // more than month in past
            str = formatPastDate(style, date);
        } else if (daysDiff < -1) {
            // X days in past
            long daysInPast = Math.abs(daysDiff);
            // The label gets a positive count, so -12 becomes 12.
            str = formatPastDays(style, daysInPast);
        }
        return str;
    }

}
