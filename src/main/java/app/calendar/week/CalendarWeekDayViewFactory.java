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

import q7.j_2;

/**
 * Week mode of the calendar. It shows a single row of seven day columns and does not scroll.
 */
public class CalendarWeekDayViewFactory extends CalendarPresenter {

    private final AppCompatActivity activity;

    public CalendarWeekDayViewFactory(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Item size depends on the height passed in, so it must be computed after calculateItemHeight.
     */
    private int calculateItemSize(Context context, int itemHeight) {
        return (int) itemSizeOf(
                itemHeight,
                DisplayUtils.getDimension(context, R.dimen.calendar_episode_item_size),
                DisplayUtils.getDimension(context, R.dimen.calendar_episode_item_inner_margin));
    }

    private int calculateItemHeight(Context context, float dayWidth) {
        int minItemSize = DisplayUtils.getDimension(context, R.dimen.calendar_episode_item_size);
        int minItemMargin = DisplayUtils.getDimension(context, R.dimen.calendar_episode_item_inner_margin);
        // The vertical grid margin and the day margin are summed and passed as one reserved
        // amount.
        return itemHeightOf(dayWidth, minItemSize, minItemMargin,
                DisplayUtils.getDimension(context, R.dimen.calendar_week_grid_margin_vertical) +
                        DisplayUtils.getDimension(context, R.dimen.calendar_day_margin));
    }

    @Override
    public float getScreenWidth() {
        // Measures the default display, not the activity's own bounds.
        Point size = new Point();
        activity.getWindowManager()
                .getDefaultDisplay()
                .getSize(size);
        return size.x;
    }

    @Override
    public j_2 createItemBinder(Context context, CalendarState state, float dayWidth, float minHeight, CalendarDayView.Config config) {
        // Order matters here: the item size is derived from this height.
        int itemHeight = calculateItemHeight(context, minHeight);
        int itemSize = calculateItemSize(context, itemHeight);
        return ((CalendarWeekDayView.CalendarWeekDayViewBuilder) CalendarWeekDayView.builder()
                .context(context)
                .state(state)
                .height(itemHeight)
                .width(itemSize)
                .config(config))
                .build();
    }

    @Override
    public float getMinHeight(Context context) {
        // Keeps a day cell at least as tall as it is wide. For example, a 1080 px screen gives a
        // 154.3 px day, so the height is never below that.
        return Math.max(getDayWidth(), DisplayUtils.getDimension(context, R.dimen.calendar_day_week_min_height));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_calendar_week_day;
    }

    @Override
    public float getDayWidth() {
        // Seven equal columns across the screen, for example 1080 / 7 = 154.29 px.
        return getScreenWidth() / 7f;
    }

    @Override
    public CalendarMode getMode() {
        return CalendarMode.WEEK;
    }

    @Override
    public String formatTitle(p7.b_2 calendarMonth) {
        // Only the first week row is read. Index 0 and index 6 are its first and last days.
        p7.a_2 startDay = (p7.a_2) ((List) calendarMonth.d().get(0)).get(0);
        p7.a_2 endDay = (p7.a_2) ((List) calendarMonth.d().get(0)).get(6);

        YearMonth startMonth = YearMonth.from(startDay.c());
        YearMonth endMonth = YearMonth.from(endDay.c());
        // The year comes from the end month, so a week crossing from December into January shows
        // the later year.
        String yearTitle = " " + endMonth.getYear();

        if (startMonth.equals(endMonth)) {
            return monthFormatter.format(startMonth) + yearTitle;
        } else {
            return rangeMonthFormatter.format(startMonth) + " - " +
                    rangeMonthFormatter.format(endMonth) +
                    yearTitle;
        }
    }

    @Override
    public boolean isScrollable() {
        return false;
    }

    @Override
    public int getSpanCount() {
        return 1;
    }

    @Override
    public void addWeekItem(o7.c_2 calendar, LocalDate firstDayOfWeek, DayOfWeek weekStartDay) {
        // Moves back to the week start, or keeps the date if it already falls on that day.
        LocalDate monday = firstDayOfWeek.with(TemporalAdjusters.previousOrSame(weekStartDay));
        calendar.P1(new p7.a_2(monday, p7.c_2.THIS_MONTH));
    }

    @Override
    public void setupHeader(Context context, o7.c_2 calendar, DayOfWeek weekStartDay) {
        calendar.setMonthHeaderResource(R.layout.calendar_week_header);
        calendar.setMonthHeaderBinder(new WeekHeaderBinder(context, weekStartDay));
    }
}
