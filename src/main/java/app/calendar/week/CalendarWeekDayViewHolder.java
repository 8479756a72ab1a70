/*
 * Holds a week day cell's frame layout and its episode list, found once by id when the container
 * is created, so each bind can reuse them.
 */
package app.calendar.week;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.allenix.showtracker2.R;

import com.kizitonwose.calendarview.ui.ViewContainer;

public class CalendarWeekDayViewHolder extends ViewContainer {

    public FrameLayout layout;
    public RecyclerView itemsView;

    public CalendarWeekDayViewHolder(View itemView) {
        super(itemView);
        layout = itemView.findViewById(R.id.list_item_calendar_day_layout);
        itemsView = itemView.findViewById(R.id.list_item_calendar_day_items_view);
    }

}
