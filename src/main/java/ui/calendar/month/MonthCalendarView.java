/*
 * Supplies the month-mode layout for the calendar. Each day cell is sized from the available width
 * and height and the dimension resources. createCalendarView turns those sizes into a MonthDayView
 * binder. The class also fixes the grid at six rows, derives row height from one seventh of the
 * content width, installs the month header binder and scrolls by whole months.
 */
package ui.calendar.month;

import android.content.Context;
import android.graphics.Point;

import androidx.appcompat.app.AppCompatActivity;

import com.kizitonwose.calendarview.CalendarView;
import com.kizitonwose.calendarview.model.CalendarMonth;
import com.kizitonwose.calendarview.ui.DayBinder;

import com.allenix.showtracker2.R;
import com.allenix.showtracker2.features.calendar.CalendarDayView;
import com.allenix.showtracker2.features.calendar.CalendarPresenter;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;


import utils.DisplayUtils;

import calendar.CalendarMode;
import calendar.CalendarState;

public class MonthCalendarView extends CalendarPresenter {
    private final AppCompatActivity activity;

    public MonthCalendarView(AppCompatActivity activity) {
        this.activity = activity;
    }

    private int computeEpisodeColumns(Context context, int dayHeight) {
        float size, margin, calculated;
        size = DisplayUtils.getDimension2(context, R.dimen.calendar_episode_item_size);
        margin = DisplayUtils.getDimension2(context, R.dimen.calendar_episode_item_inner_margin);
        // measureRows is inherited; the float it returns is truncated toward zero, so 2.9 becomes
        // 2.
        calculated = measureRows(dayHeight, size, margin);
        return (int) calculated;
    }



    /**
     * Returns the largest column count, at most 10, whose episode items and
     * margins fit into the given width; at least 1.
     */
    private int computeMonthColumns(Context context, float width) {
        float margin,item;
        margin = item = DisplayUtils.getDimension2(context, R.dimen.calendar_episode_item_inner_margin);
        float leftMargin, rightMargin, dayMargin;
        leftMargin = DisplayUtils.getDimension2(context, R.dimen.calendar_grid_margin_left);
        rightMargin = DisplayUtils.getDimension2(context, R.dimen.calendar_grid_margin_right);
        dayMargin = DisplayUtils.getDimension2(context, R.dimen.calendar_day_margin);
        // Horizontal space taken by the grid's side margins plus the day margin on both sides of a
        // cell; every column count must leave this free.
        float aggregatedWidth = leftMargin + rightMargin + (2 * dayMargin);
        item = DisplayUtils.getDimension2(context, R.dimen.calendar_episode_item_size);
        // Counts are tried from 10 down, so the first fit is the largest. For example, with item
        // 24, margin 4 and aggregatedWidth 20, a width of 200 fails at 7 (216) and succeeds at 6
        // (188).
        for (int maxColumns = 10; maxColumns > 0; maxColumns--) {
            if (width >= maxColumns * (item + margin) + aggregatedWidth) {
                return maxColumns;
            }
        }
        return 1;
    }


    private int computeDayHeight(Context context, float height) {
        float hItem, hItemMargin;
        hItem = DisplayUtils.getDimension2(context, R.dimen.calendar_episode_item_size);
        hItemMargin = DisplayUtils.getDimension2(context, R.dimen.calendar_episode_item_inner_margin);
        float hGridMargin = DisplayUtils.getDimension2(context, R.dimen.calendar_month_grid_margin_vertical), dayMargin = DisplayUtils.getDimension2(context, R.dimen.calendar_day_margin), baseHeight = DisplayUtils.getDimension2(context, R.dimen.calendar_day_base_height);
        // The day margin is added to the vertical grid margin, and the base height is taken off
        // the available height before the inherited getMaxRowsFor computes the count.
        hGridMargin += dayMargin;
        return getMaxRowsFor(height - baseHeight, hItem, hItemMargin, hGridMargin);
    }

    @Override
    public float getWidth() {
        // With the max_content_active flag set, the width is the fixed max_content_width
        // dimension. Otherwise it is the default display's width from getSize.
        if (activity.getResources().getBoolean(R.bool.max_content_active)) {
            return DisplayUtils.getDimension2(activity, R.dimen.max_content_width);
        } else {
            Point size = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(size);
            return size.x;
        }
    }


    @Override
    public int getDisplayRows() {
        return 6;
    }

    @Override
    public DayBinder createCalendarView(Context context, CalendarState calendarState, float width, float height, CalendarDayView.DayClickListener eventClick) {
        // dayHeight must be computed first because computeEpisodeColumns takes it as input.
        // computeMonthColumns returns at least 1, which the day view's grid needs as its span
        // count.
        int dayHeight = computeDayHeight(context, height);
        int maxColumns = computeMonthColumns(context, width);
        int maxItems = computeEpisodeColumns(context, dayHeight);
        return MonthDayView
                .createBuilder()
                .context(context)
                .calendarState(calendarState)
                .rowCount(dayHeight)
                .maxColumns(maxColumns)
                .itemsHeight(maxItems)
                .eventClickListener(eventClick)
                .build();
    }

    @Override
    public float getRowHeight(Context context) {
        // A row is at least as tall as a day column is wide. For example, a width of 1080 gives
        // 1080 / 7 ≈ 154.3, which is used unless the minimum height dimension is larger.
        return Math.max(getItemSpacing(), DisplayUtils.getDimension2(context, R.dimen.calendar_day_month_min_height));
    }

    @Override
    public int getSpanSize() {
        return R.layout.card_calendar_month_day;
    }

    @Override
    public float getItemSpacing() {
        return getWidth() / 7.0f;
    }
    @Override
    public String getTitle(CalendarMonth month) {
        return monthFormatter.format(month.getYearMonth()) + " " + month.getYear();
    }

    @Override
    public CalendarMode getGranularity() {
        return CalendarMode.MONTH;
    }

    @Override
    public void scrollToDate(CalendarView view, LocalDate date, DayOfWeek firstDay) {
        // Any date maps to its YearMonth, so every day of a month scrolls to the same month.
        // firstDay is not used here.
        view.scrollToMonth(YearMonth.from(date));
    }

    @Override
    public void bindCalendar(Context context, CalendarView view, DayOfWeek firstDay) {
        view.setMonthHeaderResource(R.layout.calendar_month_header);
        view.setMonthHeaderBinder(new MonthHeaderBinder(firstDay));
    }

    @Override
    public boolean isRowsFixed() {
        return true;
    }
}
