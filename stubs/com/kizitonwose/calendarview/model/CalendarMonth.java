// Stand-in for kizitonwose CalendarView 1.x (com.github.kizitonwose:CalendarView), which is not served here.
package com.kizitonwose.calendarview.model;

import java.time.YearMonth;
import java.util.List;

/** One page of the calendar: a month (or a part of the days) as rows of seven days. */
public final class CalendarMonth {

    private final YearMonth yearMonth;
    private final List<List<CalendarDay>> weekDays;

    public CalendarMonth(YearMonth yearMonth, List<List<CalendarDay>> weekDays) {
        this.yearMonth = yearMonth;
        this.weekDays = weekDays;
    }

    public YearMonth getYearMonth() {
        return yearMonth;
    }

    public int getYear() {
        return yearMonth.getYear();
    }

    public List<List<CalendarDay>> getWeekDays() {
        return weekDays;
    }
}
