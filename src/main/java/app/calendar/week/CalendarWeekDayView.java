/*
 * Draws one day cell of the calendar's week mode: the calendar library calls create to wrap a cell
 * view in a holder, then bind for each day shown. bind asks the parent for the day's episode rows,
 * shows them in a single-column, non-scrolling grid set to the parent's itemHeight, applies the
 * week-mode day background and routes both click paths to onDayClicked. Instances come only
 * through builder(), whose concrete subclass returns itself from self() and builds this view.
 */
package app.calendar.week;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import java.time.LocalDate;

import java.util.List;

import calendar.CalendarMode;

import com.allenix.showtracker2.features.calendar.CalendarDayView;

import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.ui.DayBinder;
import com.kizitonwose.calendarview.ui.ViewContainer;

public class CalendarWeekDayView extends CalendarDayView implements DayBinder {

    protected CalendarWeekDayView(CalendarWeekDayViewBuilder b) {
        super(b);
    }

    public static CalendarWeekDayViewBuilder builder() {
        return new CalendarWeekDayViewBuilderImpl();
    }

    /**
     * Fires the day layout's own click listener, so a tap on the episode list takes the same route
     * as a tap on the cell.
     */
    private static void onRootClick(CalendarWeekDayViewHolder holder, View view) {
        holder.layout.callOnClick();
    }

    private GridLayoutManager createLayoutManager(int spanCount) {
        // Each bind creates its own manager, and canScrollVertically() returns false for every instance made here.
        return new GridLayoutManager(context, spanCount) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }
    private void onLayoutClick(CalendarWeekDayViewHolder holder, LocalDate date, View view) {
        onDayClicked(holder.layout, date);
    }

    @Override
    public CalendarWeekDayViewHolder create(View view) {
        return new CalendarWeekDayViewHolder(view);
    }

    @Override
    public void bind(ViewContainer holder, CalendarDay dayData) {
        // The cast holds because create returns a CalendarWeekDayViewHolder for every cell this
        // binder makes.
        bind((CalendarWeekDayViewHolder) holder, dayData);
    }

    public void bind(CalendarWeekDayViewHolder holder, CalendarDay dayData) {
        LocalDate date = dayData.getDate();
        List days = getEpisodeRows(date, maxRows, false);
        // A new adapter and layout manager are set on every bind, so a recycled cell shows only
        // the current day's rows.
        CalendarWeekDayAdapter adapter = new CalendarWeekDayAdapter(context, days);
        GridLayoutManager layoutManager = createLayoutManager(1);
        holder.itemsView.setAdapter(adapter);
        holder.itemsView.setLayoutManager(layoutManager);
        // Setting the list height to itemHeight gives every cell in the week the same list height,
        // however many rows it holds.
        holder.itemsView.getLayoutParams().height = itemHeight;
        int backgroundResId = getDayBackground(date, CalendarMode.WEEK);
        holder.layout.setBackgroundResource(backgroundResId);
        // Both click paths end in onDayClicked for this cell's date.
        holder.itemsView.setOnClickListener((view -> onRootClick(holder, view)));
        holder.layout.setOnClickListener((view) -> onLayoutClick(holder, date, view));
    }

    public static abstract class CalendarWeekDayViewBuilder extends CalendarDayView.CalendarDayViewBuilder {

        public abstract CalendarWeekDayView build();

        @Override
        public String toString() {
            return "CalendarWeekDayView.CalendarWeekDayViewBuilder(super=" + super.toString() + ")";
        }
    }

    /**
     * Returns itself from self(), so the inherited chained setters keep this builder type.
     */
    private static final class CalendarWeekDayViewBuilderImpl extends CalendarWeekDayViewBuilder {
        @Override
        protected CalendarWeekDayViewBuilderImpl self() {
            return this;
        }


        @Override
        public CalendarWeekDayView build() {
            return new CalendarWeekDayView(this);
        }
    }
}
