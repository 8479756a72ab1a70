package com.allenix.showtracker2.features.calendar;

import com.allenix.showtracker2.App;

import java.time.DayOfWeek;

import app.settings.AppPreferences;
import calendar.CalendarMode;

/**
 * The calendar screen's settings, read from the app's preferences (app/settings/AppPreferences)
 * at each call, so a change in the settings applies the next time the calendar is built.
 */
public final class CalendarPrefs {

    private CalendarPrefs() {
    }

    private static AppPreferences preferences() {
        return new AppPreferences(App.getAppContext());
    }

    /**
     * The calendar shown first (month or week).
     */
    public static CalendarMode getCalendarMode() {
        return preferences().getDefaultCalendar();
    }

    /**
     * The premium flag; the calendar's premium features stay locked without it.
     */
    public static boolean isPremium() {
        return preferences().isPremiumUser();
    }

    public static DayOfWeek getStartDayOfWeek() {
        return preferences().getStartDayOfWeek();
    }

    /**
     * How many months before and after the current one the calendar covers.
     */
    public static int getDateRangeMonths() {
        return preferences().getCalendarDateRange();
    }
}
