/*
 * Hands a CalendarActivity to an implementer through attach.
 */
package calendar;

import com.allenix.showtracker2.features.calendar.CalendarActivity;

public interface CalendarActivityCallback {
    void attach(CalendarActivity calendarActivity);
}
