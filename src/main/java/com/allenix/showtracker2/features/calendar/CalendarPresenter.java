/*
 * Base class for the week and month calendar presentations. Subclasses supply sizes, span, mode,
 * the DayBinder and month titles. The base provides English month and two-digit year formatters,
 * plus a helper that finds how many badge rows fit in a cell.
 */
package com.allenix.showtracker2.features.calendar;

import android.content.Context;

import calendar.CalendarMode;
import com.kizitonwose.calendarview.CalendarView;
import com.kizitonwose.calendarview.model.CalendarMonth;
import com.kizitonwose.calendarview.ui.DayBinder;
import calendar.CalendarState;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import java.util.Locale;

public abstract class CalendarPresenter {
    protected final DateTimeFormatter monthFormatter;
    protected final DateTimeFormatter abbreviatedMonthFormatter;
    protected final DateTimeFormatter yearFormatter;

    public CalendarPresenter() {
        monthFormatter = DateTimeFormatter.ofPattern("MMMM").withLocale(Locale.ENGLISH);
        abbreviatedMonthFormatter = DateTimeFormatter.ofPattern("MMM.").withLocale(Locale.ENGLISH);
        yearFormatter = DateTimeFormatter.ofPattern("yy").withLocale(Locale.ENGLISH);
    }

    protected float measureRows(int rows, float height, float spacing) {
        // Measures the rows plus a gap before, between and after them. For example, 3 rows of 20
        // with spacing 2 give 60 + 8 = 68.
        return rows * height + spacing * (rows + 1);
    }

    /**
     * Tries 10 rows down to 2 and returns the first count that fits inside limit minus two outer
     * spacings, measured with padding as the gap. With limit 100, spacing 5, height 20 and padding
     * 2, the space is 90: 5 rows need 112 and 4 need 90, so the result is 4. If nothing fits, it
     * still returns 2.
     */
    protected int getMaxRowsFor(float limit, float height, float padding, float spacing) {
        float limitSpacing = limit - spacing * 2;
        for (int i = 10; i > 1; i--) {
            float rows = measureRows(i, height, padding);
            if (limitSpacing >= rows) {
                return i;
            }
        }
        return 2;
    }

    public abstract float getWidth();

    public abstract float getItemSpacing();

    public abstract float getRowHeight(Context context);

    public abstract int getDisplayRows();

    public abstract boolean isRowsFixed();

    public abstract CalendarMode getGranularity();

    public abstract DayBinder createCalendarView(Context context, CalendarState episodeService, float itemSpacing, float rowHeight, CalendarDayView.DayClickListener listener);

    public abstract String getTitle(CalendarMonth calendarMonth);

    public abstract void scrollToDate(CalendarView calendarView, LocalDate date, DayOfWeek startDay);

    public abstract void bindCalendar(Context context, CalendarView calendarView, DayOfWeek startDay);

    public abstract int getSpanSize();
}
