/*
 * Labels an air date for a weekly view. Today and tomorrow get short fixed strings, and every
 * other date, past or future, shows the full weekday name in the device locale.
 */
package app.airtime;

import com.allenix.showtracker2.App;
import com.allenix.showtracker2.R;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.Objects;

import java.util.Locale;

public class WeeklyAirLabel {

    private final DateClock clock;

    public WeeklyAirLabel(DateClock clock) {
        this.clock = clock;
    }

    private String dayName(DayOfWeek dayOfWeek) {
        return dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault());
    }

    public String formatWeeklyAirDate(String date) {
        LocalDate airDate = DateConverter.parseIsoDate(date);
        // Empty or unparseable input throws NullPointerException here, so callers must pass a
        // valid ISO date.
        Objects.requireNonNull(airDate, "Air date should not be null in weekly air date");
        LocalDate today = clock.today();
        long daysDiff = ChronoUnit.DAYS.between(today, airDate);
        if (daysDiff == 0) {
            return App.getAppContext().getString(R.string.airs_today_short);
        } else if (daysDiff == 1) {
            return App.getAppContext().getString(R.string.airs_tomorrow_short);
        } else {
            return dayName(airDate.getDayOfWeek());
        }
    }
}
