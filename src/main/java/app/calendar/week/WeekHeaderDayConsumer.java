/*
 * Turns the bind of one header column into an IntConsumer: bindHeader passes it to
 * IntStream.range(0, 7), and each index goes to WeekHeaderBinder.bindDay together with the
 * captured binder, holder, ordered day list and month.
 */
package app.calendar.week;

import java.util.List;
import java.util.function.IntConsumer;

import app.ui2.CalendarHeaderHolder;

import com.kizitonwose.calendarview.model.CalendarMonth;

public final class WeekHeaderDayConsumer implements IntConsumer {
    public final WeekHeaderBinder binder;
    public final CalendarHeaderHolder header;
    public final List days;
    public final CalendarMonth dayData;

    public WeekHeaderDayConsumer(WeekHeaderBinder binder, CalendarHeaderHolder header, List days, CalendarMonth dayData) {
        this.binder = binder;
        this.header = header;
        this.days = days;
        this.dayData = dayData;
    }

    @Override
    public final void accept(int index) {
        WeekHeaderBinder.bindDay(binder, header, days, dayData, index);
    }
}
