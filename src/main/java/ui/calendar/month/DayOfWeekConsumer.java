/*
 * Adapts a header binder, a header holder and a weekday list into an IntConsumer, so a stream of
 * indexes can fill the header.
 */
package ui.calendar.month;

import app.ui2.CalendarHeaderHolder;

import java.util.function.IntConsumer;

import java.util.List;
import java.util.function.IntConsumer;

public final class DayOfWeekConsumer implements IntConsumer {
    public final MonthHeaderBinder header;
    public final CalendarHeaderHolder weekHeaderView;
    public final List weekDays;

    public DayOfWeekConsumer(MonthHeaderBinder monthHeader, CalendarHeaderHolder weekHeaderView, List weekDays) {
        this.header = monthHeader;
        this.weekHeaderView = weekHeaderView;
        this.weekDays = weekDays;
    }

    @Override
    public final void accept(int i) {
        // Index i selects both the header's i-th child view and the i-th entry of weekDays.
        MonthHeaderBinder.bindWeekDay(this.header, this.weekHeaderView, this.weekDays, i);
    }

    public IntConsumer andThen(IntConsumer consumer) {
        return IntConsumer.super.andThen(consumer);
    }
}
