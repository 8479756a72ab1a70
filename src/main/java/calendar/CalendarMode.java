/*
 * Lists the calendar view modes. Each mode pairs a stored string key with a label string resource,
 * fromKey turns a stored key back into a mode, and createPresenter builds the presenter for that
 * mode.
 */
package calendar;

import androidx.appcompat.app.AppCompatActivity;

import app.calendar.week.CalendarWeekDayViewFactory;

import com.allenix.showtracker2.R;
import com.allenix.showtracker2.features.calendar.CalendarPresenter;

import ui.calendar.month.MonthCalendarView;

public enum CalendarMode {
    WEEK("week", R.string.calendar_activity_week),
    MONTH("month", R.string.calendar_activity_month);

    private final String key;
    private final int labelResId;

    CalendarMode(String key, int labelResId) {
        this.key = key;
        this.labelResId = labelResId;
    }

    public static CalendarMode fromKey(String key) {
        for (CalendarMode mode : values()) {
            if (mode.key.equals(key)) {
                return mode;
            }
        }
        // An unknown key falls back to WEEK, and so does null, because mode.key.equals(null) is
        // false for every mode.
        return WEEK;
    }

    @SuppressWarnings("rawtypes")
    public CalendarPresenter createPresenter(AppCompatActivity activity) {
        if (this == MONTH) {
            return new MonthCalendarView(activity);
        }
        // Any mode other than MONTH, which here means WEEK, gets the week-day factory.
        return new CalendarWeekDayViewFactory(activity);
    }

    public int getLabelResId() {
        return labelResId;
    }
}
