/*
 * Sets up the calendar for week mode: one display row, week granularity, a day width of one
 * seventh of the screen, and a CalendarWeekDayView binder for each day. createCalendarView first
 * gets a count from getMaxRowsFor using the minimum height and the item size and margin
 * dimensions. It then turns that count back into a pixel size through measureRows, and passes both
 * to the builder. bindCalendar installs the week header layout and a WeekHeaderBinder, and
 * getTitle names the shown week from its first and last days.
 */
package app.calendar.week;

import android.content.Context;
import android.graphics.Point;

import androidx.appcompat.app.AppCompatActivity;

import com.allenix.showtracker2.R;
import com.allenix.showtracker2.features.calendar.CalendarDayView;
import com.allenix.showtracker2.features.calendar.CalendarPresenter;

import utils.DisplayUtils;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.TemporalAdjusters;

import java.util.List;

import calendar.CalendarMode;
import calendar.CalendarState;

import com.kizitonwose.calendarview.CalendarView;
import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.CalendarMonth;
import com.kizitonwose.calendarview.model.DayOwner;
import com.kizitonwose.calendarview.ui.DayBinder;

public class CalendarWeekDayViewFactory extends CalendarPresenter {

    private final AppCompatActivity activity;

    public CalendarWeekDayViewFactory(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Feeds the count from calculateItemHeight into measureRows with the same item size and margin
     * dimensions, then cuts the float result down to whole pixels.
     */
    private int calculateItemSize(Context context, int itemHeight) {
        return (int) measureRows(
                itemHeight,
                DisplayUtils.getDimension2(context, R.dimen.calendar_episode_item_size),
                DisplayUtils.getDimension2(context, R.dimen.calendar_episode_item_inner_margin));
    }

    /**
     * The vertical grid margin and the day margin are added together and passed to getMaxRowsFor
     * as one value; the result goes to rowCount.
     */
    private int calculateItemHeight(Context context, float dayWidth) {
        int minItemSize = (int) DisplayUtils.getDimension2(context, R.dimen.calendar_episode_item_size);
        int minItemMargin = (int) DisplayUtils.getDimension2(context, R.dimen.calendar_episode_item_inner_margin);
        return getMaxRowsFor(dayWidth, minItemSize, minItemMargin,
                DisplayUtils.getDimension2(context, R.dimen.calendar_week_grid_margin_vertical) +
                        DisplayUtils.getDimension2(context, R.dimen.calendar_day_margin));
    }

    @Override
    public float getWidth() {
        // Uses the full width of the default display in pixels, not the width of the calendar
        // view.
        Point size = new Point();
        activity.getWindowManager()
                .getDefaultDisplay()
                .getSize(size);
        return size.x;
    }

    @Override
    public DayBinder createCalendarView(Context context, CalendarState state, float dayWidth, float minHeight, CalendarDayView.DayClickListener config) {
        int itemHeight = calculateItemHeight(context, minHeight);
        int itemSize = calculateItemSize(context, itemHeight);
        // The cast narrows the chained setters' result, so build() yields a CalendarWeekDayView.
        return ((CalendarWeekDayView.CalendarWeekDayViewBuilder) CalendarWeekDayView.builder()
                .context(context)
                .calendarState(state)
                .rowCount(itemHeight)
                .itemsHeight(itemSize)
                .eventClickListener(config))
                .build();
    }

    @Override
    public float getRowHeight(Context context) {
        // Takes the larger of the day width and the minimum week-day height; on a 1080 px wide
        // screen the day width is 1080 / 7 ≈ 154.3, so a 200 px minimum wins.
        return Math.max(getItemSpacing(), DisplayUtils.getDimension2(context, R.dimen.calendar_day_week_min_height));
    }

    @Override
    public int getSpanSize() {
        return R.layout.card_calendar_week_day;
    }

    @Override
    public float getItemSpacing() {
        return getWidth() / 7f;
    }

    @Override
    public CalendarMode getGranularity() {
        return CalendarMode.WEEK;
    }

    @Override
    public String getTitle(CalendarMonth calendarMonth) {
        // getDisplayRows is 1, so row 0 of getWeekDays holds the shown week; index 0 is its first
        // day and index 6 its last.
        CalendarDay startDay = (CalendarDay) ((List) calendarMonth.getWeekDays().get(0)).get(0);
        CalendarDay endDay = (CalendarDay) ((List) calendarMonth.getWeekDays().get(0)).get(6);

        YearMonth startMonth = YearMonth.from(startDay.getDate());
        YearMonth endMonth = YearMonth.from(endDay.getDate());
        // The year comes from the last day, so a week that runs from late December into January is
        // labelled with the new year.
        String yearTitle = " " + endMonth.getYear();

        if (startMonth.equals(endMonth)) {
            return monthFormatter.format(startMonth) + yearTitle;
        } else {
            return abbreviatedMonthFormatter.format(startMonth) + " - " +
                    abbreviatedMonthFormatter.format(endMonth) +
                    yearTitle;
        }
    }

    @Override
    public boolean isRowsFixed() {
        return false;
    }

    @Override
    public int getDisplayRows() {
        return 1;
    }

    @Override
    public void scrollToDate(CalendarView calendar, LocalDate firstDayOfWeek, DayOfWeek weekStartDay) {
        // previousOrSame keeps a date that already falls on weekStartDay; otherwise it steps back,
        // for example a Thursday moves back three days when weeks start on Monday.
        LocalDate monday = firstDayOfWeek.with(TemporalAdjusters.previousOrSame(weekStartDay));
        calendar.scrollToDay(new CalendarDay(monday, DayOwner.THIS_MONTH));
    }

    @Override
    public void bindCalendar(Context context, CalendarView calendar, DayOfWeek weekStartDay) {
        calendar.setMonthHeaderResource(R.layout.calendar_week_header);
        calendar.setMonthHeaderBinder(new WeekHeaderBinder(context, weekStartDay));
    }
}
