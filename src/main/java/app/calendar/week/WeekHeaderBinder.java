/*
 * Fills the week-mode header. For each of the seven positions it writes a short English day name,
 * rotated so the week begins on the configured start day, and below it the day of the month from
 * the same column of the page's first week row, with today's number tinted white. bindHeader runs
 * indexes 0 to 6 through a WeekHeaderDayConsumer, which calls back into bindHeaderDay through the
 * static bindDay. A header whose layout already carries a tag is left untouched.
 */
package app.calendar.week;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allenix.showtracker2.R;

import utils.ViewUtils;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Collection;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.ui2.CalendarHeaderHolder;

import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.CalendarMonth;
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder;
import com.kizitonwose.calendarview.ui.ViewContainer;

public class WeekHeaderBinder implements MonthHeaderFooterBinder {

    private final Context context;
    private final DayOfWeek firstDayOfWeek;

    public WeekHeaderBinder(Context context, DayOfWeek dayOfWeek) {
        this.context = context;
        this.firstDayOfWeek = dayOfWeek;
    }

    /**
     * Static entry point that lets WeekHeaderDayConsumer reach the private bindHeaderDay; days is
     * the rotated list built by bindHeader.
     */
    public static void bindDay(WeekHeaderBinder weekHeaderBinder, CalendarHeaderHolder calendarHeaderHolder, List days, CalendarMonth dayData, int index) {
        weekHeaderBinder.bindHeaderDay(calendarHeaderHolder, days, dayData, index);
    }

    private String formatDayName(DayOfWeek dayOfWeek) {
        // The locale is fixed to English, so names read MON, TUE and so on whatever the device
        // language.
        return dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH).toUpperCase(Locale.ENGLISH);
    }

    private List<DayOfWeek> orderedDaysOfWeek() {
        List<DayOfWeek> daysOfWeek = Arrays.asList(DayOfWeek.values());
        // Rotate the week so that it starts on firstDayOfWeek
        if (firstDayOfWeek != DayOfWeek.MONDAY) {
            // MONDAY has ordinal 0, so with SUNDAY (ordinal 6) righthand is [SUNDAY] and lefthand
            // is MONDAY to SATURDAY, which puts SUNDAY first.
            List<DayOfWeek> righthand = daysOfWeek.subList(firstDayOfWeek.ordinal(), daysOfWeek.size());
            List<DayOfWeek> lefthand = daysOfWeek.subList(0, firstDayOfWeek.ordinal());
            daysOfWeek = (List<DayOfWeek>) Stream.concat(righthand.stream(), lefthand.stream())
                    .collect(Collectors.toList());
        }
        return daysOfWeek;
    }

    private void bindHeaderDay(CalendarHeaderHolder holder, List<DayOfWeek> days, CalendarMonth dayData, int i) {
        // Header child i must be a ViewGroup whose child 0 is the name text and child 1 the number
        // text, so the header layout needs at least seven such children.
        ViewGroup dayWrapper = (ViewGroup) holder.headerLayout.getChildAt(i);
        TextView dayNameText = (TextView) dayWrapper.getChildAt(0);
        dayNameText.setText(formatDayName(days.get(i)));
        TextView dayNumberText = (TextView) dayWrapper.getChildAt(1);
        LocalDate date = ((CalendarDay) ((List) dayData.getWeekDays().get(0)).get(i)).getDate();
        dayNumberText.setText(String.valueOf(date.getDayOfMonth()));
        // LocalDate.now() reads the system clock in the default zone on every bind.
        if (date.equals(LocalDate.now())) {
            ViewUtils.tintBackground(dayNumberText, R.color.white);
        } else {
            ViewUtils.tintBackground(dayNumberText, android.R.color.transparent);
        }
    }

    @Override
    public CalendarHeaderHolder create(View view) {
        return new CalendarHeaderHolder(view);
    }

    @Override
    public void bind(ViewContainer holder, CalendarMonth calendarMonth) {
        bindHeader((CalendarHeaderHolder) holder, calendarMonth);
    }

    public void bindHeader(CalendarHeaderHolder holder, CalendarMonth dayData) {
        if (holder.headerLayout.getTag() != null) {
            return;
        }

        List<DayOfWeek> daysOfWeek = orderedDaysOfWeek();

        IntStream.range(0, DayOfWeek.values().length).forEach(new WeekHeaderDayConsumer(this,holder,daysOfWeek,dayData));
    }
}
