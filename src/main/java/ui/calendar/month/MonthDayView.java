/*
 * Binds each month-grid day cell. It creates a MonthDayViewHolder per cell, fills the cell's
 * nested list with the day's episode entries in a non-scrolling grid of maxColumns spans, styles
 * the day number and background, and routes taps to the inherited onDayClicked. maxColumns comes
 * from the builder; context, maxRows, itemHeight and the episode and background lookups are
 * inherited from CalendarDayView.
 */
package ui.calendar.month;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.images.ImageUtils;

import calendar.CalendarMode;

import com.allenix.showtracker2.R;
import com.allenix.showtracker2.features.calendar.CalendarDayView;

import java.time.LocalDate;

import java.util.List;

import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.DayOwner;
import com.kizitonwose.calendarview.ui.DayBinder;
import com.kizitonwose.calendarview.ui.ViewContainer;

public class MonthDayView extends CalendarDayView implements DayBinder {
    private final int maxColumns;

    protected MonthDayView(MonthDayView.Builder<?, ?> b) {
        super(b);
        maxColumns = MonthDayView.Builder.getMaxColumns(b);
    }

    public static MonthDayView.Builder<?, ?> createBuilder() {
        return new MonthDayView.DefaultBuilder();
    }

    /**
     * The anonymous subclass reports no vertical scrolling, so the small grid inside a cell stays
     * fixed. GridLayoutManager rejects a span count below 1, so maxColumns must be at least 1.
     */
    private GridLayoutManager createGridLayoutManager(int maxColumns) {
        return new GridLayoutManager(this.context, maxColumns) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }

    private int getDayTextColor(CalendarDay day) {
        // Today is checked first, so today's date is white even when it belongs to a neighbouring
        // month. Other days use the primary color inside the month and the disabled color outside
        // it.
        if (day.getDate().equals(LocalDate.now())) {
            return this.context.getResources().getColor(R.color.white);
        } else if (day.getOwner() == DayOwner.THIS_MONTH) {
            return ImageUtils.getColor2(this.context, R.color.light_dark_text_primary);
        } else {
            return ImageUtils.getColor2(this.context, R.color.text_primary_disabled);
        }
    }

    @Override
    public MonthDayViewHolder create(View itemView) {
        return new MonthDayViewHolder(itemView);
    }

    @Override
    public void bind(ViewContainer viewHolder, CalendarDay viewContainer) {
        this.bindDay((MonthDayViewHolder) viewHolder, viewContainer);
    }

    private static void performDayClick(MonthDayViewHolder vh, View view) {
        vh.dayLayout.callOnClick();
    }

    public void bindDay(MonthDayViewHolder vh, CalendarDay _day) {
        LocalDate day = _day.getDate();
        // Asks for maxColumns * maxRows items. For example, 4 columns by 2 rows requests 8.
        List content = getEpisodeRows(day, maxColumns * maxRows, true);
        // A new adapter and layout manager are built on every bind, so a recycled cell does not
        // keep a previous day's entries.
        EpisodeCalendarAdapter adapter = new EpisodeCalendarAdapter(this.context, content);
        GridLayoutManager layoutManager = createGridLayoutManager(maxColumns);
        vh.itemsView.setAdapter(adapter);
        vh.itemsView.setLayoutManager(layoutManager);
        // The list height is fixed to the inherited itemHeight rather than wrapping its content.
        vh.itemsView.getLayoutParams().height = itemHeight;

        int backgroundRes = getDayBackground(day, CalendarMode.MONTH);
        vh.dayLayout.setBackgroundResource(backgroundRes);
        vh.dayNumberView.setText(String.valueOf(_day.getDate().getDayOfMonth()));
        vh.dayNumberView.setTextColor(getDayTextColor(_day));
        // Days outside the shown month are dimmed to 85% opacity.
        vh.dayLayout.setAlpha(_day.getOwner() == DayOwner.THIS_MONTH ? 1 : 0.85f);

        // Taps on the item list are forwarded to dayLayout.callOnClick, so they run the same day
        // click listener that is set just below.
        vh.itemsView.setOnClickListener(view -> performDayClick(vh, view));
        vh.dayLayout.setOnClickListener(view -> {
            onDayClick(vh, day, view);
        });
    }

    private void onDayClick(MonthDayViewHolder vh, LocalDate day, View view) {
        onDayClicked(vh.dayLayout, day);
    }

    public static abstract class Builder<C extends MonthDayView, B extends MonthDayView.Builder<C, B>>
            extends CalendarDayView.CalendarDayViewBuilder<C, B> {

        private int maxColumns;

        @Override
        public String toString() {
            return "CalendarMonthDayView.CalendarMonthDayViewBuilder(super=" + super.toString() + ", maxColumns=" + this.maxColumns + ")";
        }

        /**
         * Lets the MonthDayView constructor read the private field from any builder type.
         */
        static int getMaxColumns(MonthDayView.Builder<?, ?> builder) {
            return builder.maxColumns;
        }

        /**
         * Returns thisBuilder() so chained calls keep the concrete builder type. If this is never
         * called, the field stays 0.
         */
        public MonthDayView.Builder<C, B> maxColumns(int maxColumns) {
            this.maxColumns = maxColumns;
            return this.thisBuilder();
        }

        protected abstract B thisBuilder();

        public abstract C build();
    }

    private static final class DefaultBuilder extends MonthDayView.Builder<MonthDayView, MonthDayView.DefaultBuilder> {
        @Override
        protected MonthDayView.DefaultBuilder thisBuilder() {
            return self();
        }

        @Override
        public MonthDayView build() {
            return new MonthDayView(this);
        }

        @Override
        protected MonthDayView.DefaultBuilder self() {
            return this;
        }
    }
}
