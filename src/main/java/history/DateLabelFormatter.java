/*
 * Builds header text for a day relative to the clock's current date: a short today or yesterday
 * string from app resources, or else the English weekday name, followed by an English month and
 * day label.
 */
package history;

import app.airtime.DateClock;

import com.allenix.showtracker2.App;
import com.allenix.showtracker2.R;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;

import java.util.Locale;

public class DateLabelFormatter {

    private static final DateTimeFormatter monthDayFormat =
            DateTimeFormatter.ofPattern("MMM d").withLocale(Locale.ENGLISH);
    private static final DateTimeFormatter yearFormat =
            DateTimeFormatter.ofPattern("MMM d, yyyy").withLocale(Locale.ENGLISH);
    private final DateClock clock;

    public DateLabelFormatter(DateClock clock) {
        this.clock = clock;
    }

    private String airedYesterdayLabel() {
        return App.getAppContext().getString(R.string.aired_yesterday_short);
    }

    private String airsTodayLabel() {
        return App.getAppContext().getString(R.string.airs_today_short);
    }

    private String dayName(DayOfWeek day) {
        return day.getDisplayName(TextStyle.FULL, Locale.ENGLISH);
    }

    public String format(LocalDate releaseDate) {
        LocalDate today = this.clock.today();
        // Positive when releaseDate is before today: one day earlier gives 1, and a future date
        // gives a negative number, which falls to the weekday branch.
        long diff = ChronoUnit.DAYS.between(releaseDate, today);
        // Only 0 and 1 get resource labels; a date two days back that fell on a Friday yields
        // "Friday" as the first part.
        String dateHeader = diff == 0 ? airsTodayLabel() : diff == 1 ? airedYesterdayLabel() : dayName(releaseDate.getDayOfWeek());
        // The year is only shown for dates outside the current year
        String datePrint = today.getYear() == releaseDate.getYear() ? monthDayFormat.format(releaseDate) :
                yearFormat.format(releaseDate);

        // Both parts are always joined by ", "; no branch drops the first label.
        return dateHeader + ", " + datePrint;
    }

}
