/*
 * Builds a compact air-date label from an ISO date string, relative to the clock's today. Today,
 * tomorrow and yesterday get fixed strings. Dates up to six days away in either direction show the
 * abbreviated weekday. Anything seven or more days away shows month and day through the airs or
 * aired strings. Empty input gives the to-be-announced string, and unparseable input gives an
 * empty string.
 */
package app.airtime;

import android.text.TextUtils;

import com.allenix.showtracker2.App;
import com.allenix.showtracker2.R;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;

import java.util.Locale;

public class CompactAirLabel {

    private final DateClock clock;
    /**
     * Omits the year and uses English month names, while the weekday names below follow the device
     * locale.
     */
    private static final DateTimeFormatter monthDayFormatter =
            DateTimeFormatter.ofPattern("MMM d").withLocale(Locale.ENGLISH);

    public CompactAirLabel(DateClock clock) {
        this.clock = clock;
    }

    private String shortDayName(DayOfWeek dayOfWeek) {
        return dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault());
    }

    private String formatAirsOn(LocalDate date) {
        return App.getAppContext().getString(R.string.airs_short, monthDayFormatter.format(date));
    }

    private String formatAiredOn(LocalDate date) {
        return App.getAppContext().getString(R.string.aired_short, monthDayFormatter.format(date));
    }

    private String todayLabel() {
        return App.getAppContext().getString(R.string.airs_today_short);
    }

    private String tomorrowLabel() {
        return App.getAppContext().getString(R.string.airs_tomorrow_widget);
    }

    private String yesterdayLabel() {
        return App.getAppContext().getString(R.string.aired_yesterday_widget);
    }

    public String formatCompactAirDate(String isoDate) {
        if (TextUtils.isEmpty(isoDate)) {
            return App.getAppContext().getString(R.string.to_be_announced_short);
        }
        LocalDate airDate = DateConverter.parseIsoDate(isoDate);
        if (airDate == null)
            return "";
        LocalDate today = clock.today();
        long daysDiff = ChronoUnit.DAYS.between(today, airDate);
        // Order matters: >= 7 must precede > 1, and <= -7 must precede the weekday fallback. For
        // example, 3 days ahead or 4 days back give a weekday name, and 10 days ahead gives the
        // airs text with month and day.
        return daysDiff == 0 ? todayLabel() :
                daysDiff == 1 ? tomorrowLabel() :
                        daysDiff >= 7 ? formatAirsOn(airDate) :
                                daysDiff > 1 ? shortDayName(airDate.getDayOfWeek()) :
                                        daysDiff == -1 ? yesterdayLabel() :
                                                daysDiff <= -7 ? formatAiredOn(airDate) :
                                                        shortDayName(airDate.getDayOfWeek());
    }

}
