/*
 * Fills each month header with seven short English weekday names, ordered to start at the
 * configured first day of the week. bindHeader skips a header view that already carries a tag.
 * Otherwise it tags the view with the month and streams indexes 0 to 6 through DayOfWeekConsumer,
 * which writes one name per child view.
 */
package ui.calendar.month;

import android.view.View;
import android.widget.TextView;

import app.ui2.CalendarHeaderHolder;

import java.time.DayOfWeek;
import java.time.format.TextStyle;
import java.util.Collection;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import com.kizitonwose.calendarview.model.CalendarMonth;
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder;
import com.kizitonwose.calendarview.ui.ViewContainer;

public class MonthHeaderBinder implements MonthHeaderFooterBinder {
    private final DayOfWeek firstDayOfWeek;
    public MonthHeaderBinder(DayOfWeek firstDayOfWeek) {
        this.firstDayOfWeek = firstDayOfWeek;
    }

    private String formatWeekDayName(DayOfWeek dayOfWeek) {
        // The locale is fixed to English, so names such as MON do not follow the device language.
        return dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH).toUpperCase(Locale.ENGLISH);
    }

    private List getWeekDays() {
        List<DayOfWeek> weekDays = Arrays.asList(DayOfWeek.values());
        // DayOfWeek.values() starts at MONDAY, so any other first day rotates the list. For
        // SUNDAY, ordinal 6 splits it into [SUNDAY] and MONDAY to SATURDAY, which puts SUNDAY
        // first.
        if (firstDayOfWeek != DayOfWeek.MONDAY) {
            List<DayOfWeek> rhs = weekDays.subList(firstDayOfWeek.ordinal(), weekDays.size());
            List<DayOfWeek> lhs = weekDays.subList(0, firstDayOfWeek.ordinal());
            weekDays = (List<DayOfWeek>) Stream.concat(rhs.stream(), lhs.stream()).collect(Collectors.toList());
        }
        return weekDays;
    }

    @Override
    public CalendarHeaderHolder create(View view) {
        return new CalendarHeaderHolder(view);
    }

    @Override
    public void bind(ViewContainer viewContainer, CalendarMonth month) {
        bindHeader((CalendarHeaderHolder)viewContainer, month);
    }
    public void bindHeader(CalendarHeaderHolder headerView, CalendarMonth month) {
        // The tag marks a view as already filled. The weekday names do not depend on the month, so
        // a recycled header is left as it is.
        if (headerView.headerLayout.getTag() != null) {
            return;
        }
        List weekDays = getWeekDays();
        headerView.headerLayout.setTag(month.getYearMonth());

        IntStream.range(0, 7).forEach(new DayOfWeekConsumer(this, headerView, weekDays));
    }
    private void setWeekDayText(CalendarHeaderHolder headerView, List weekDays, int index) {
        // The header layout must have a TextView child at each index from 0 to 6.
        TextView textView = (TextView) headerView.headerLayout.getChildAt(index);
        textView.setText(formatWeekDayName((DayOfWeek) weekDays.get(index)));
    }
    public static void bindWeekDay(MonthHeaderBinder monthHeaderBinder, CalendarHeaderHolder calendarHeaderHolder, List list, int i) {
        monthHeaderBinder.setWeekDayText(calendarHeaderHolder, list, i);
    }

}
