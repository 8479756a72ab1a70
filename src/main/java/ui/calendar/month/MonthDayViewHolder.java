/*
 * Holds the three views of a month day cell. They are looked up once by id when the cell view is
 * created, so binding does not search again. The casts require the layout's views to have these
 * types.
 */
package ui.calendar.month;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allenix.showtracker2.R;

import com.kizitonwose.calendarview.ui.ViewContainer;

public class MonthDayViewHolder extends ViewContainer {
    public FrameLayout dayLayout;
    public TextView dayNumberView;
    public RecyclerView itemsView;

    public MonthDayViewHolder(View itemView) {
        super(itemView);
        dayLayout = (FrameLayout) itemView.findViewById(R.id.list_item_calendar_day_layout);
        dayNumberView = (TextView) itemView.findViewById(R.id.list_item_calendar_day_number);
        itemsView = (RecyclerView) itemView.findViewById(R.id.list_item_calendar_day_items_view);
    }
}
