package calendar;

import com.allenix.showtracker2.features.calendar.CalendarActivity;

import java.time.LocalDate;
import java.util.function.Consumer;

import java.util.function.Consumer;

/**
 * Adapts a Consumer to CalendarActivity.onDaySelected. Anything but a LocalDate fails on the cast
 * with ClassCastException.
 */
public final class CalendarDateConsumer implements Consumer {
    public final CalendarActivity calendarActivity;

    public CalendarDateConsumer(CalendarActivity calendarActivity) {
        this.calendarActivity = calendarActivity;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        this.calendarActivity.onDaySelected((LocalDate) obj);
    }

    @Override // java.util.function.Consumer
    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
