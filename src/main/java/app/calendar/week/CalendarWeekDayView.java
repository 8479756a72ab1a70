package app.calendar.week;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import java.time.LocalDate;

import java.util.List;

import calendar.CalendarMode;

import com.allenix.showtracker2.features.calendar.CalendarDayView;

import q7.j_2;
import q7.p_2;

/**
 * Binds one day cell of the week view. It fills the day's items into a single-column grid.
 */
public class CalendarWeekDayView extends CalendarDayView implements j_2 {

    protected CalendarWeekDayView(CalendarWeekDayViewBuilder b) {
        super(b);
    }

    public static CalendarWeekDayViewBuilder builder() {
        return new CalendarWeekDayViewBuilderImpl();
    }

    /**
     * Forwards taps on the item list to the day layout, so tapping an item selects the day just as
     * tapping the cell does.
     */
    private static void onRootClick(CalendarWeekDayViewHolder holder, View view) {
        holder.layout.callOnClick();
    }

    private GridLayoutManager createLayoutManager(int spanCount) {
        // Each bind creates its own manager, and A() returns false for every instance made here.
        return new GridLayoutManager(context, spanCount) {
            @Override
            public boolean A() {
                return false;
            }
        };
    }
    private void onLayoutClick(CalendarWeekDayViewHolder holder, LocalDate date, View view) {
        selectDay(holder.layout, date);
    }

    @Override
    public CalendarWeekDayViewHolder a(View view) {
        return new CalendarWeekDayViewHolder(view);
    }

    @Override
    public void b(p_2 holder, p7.a_2 dayData) {
        bind((CalendarWeekDayViewHolder) holder, dayData);
    }

    /**
     * A new adapter and layout manager are created on every bind, so nothing from an earlier date
     * carries over on reuse.
     */
    public void bind(CalendarWeekDayViewHolder holder, p7.a_2 dayData) {
        LocalDate date = dayData.c();
        List days = getDays(date, state, false);
        CalendarWeekDayAdapter adapter = new CalendarWeekDayAdapter(context, days);
        GridLayoutManager layoutManager = createLayoutManager(1);
        holder.itemsView.setAdapter(adapter);
        holder.itemsView.setLayoutManager(layoutManager);
        // Sets the list height to the height computed by the factory.
        holder.itemsView.getLayoutParams().height = itemHeight;
        int backgroundResId = getBackgroundResId(date, CalendarMode.WEEK);
        holder.layout.setBackgroundResource(backgroundResId);
        // Both click paths end in selectDay for this cell's date.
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
