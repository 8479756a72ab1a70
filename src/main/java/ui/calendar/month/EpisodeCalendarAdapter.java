/*
 * Specializes BadgeListAdapter for month-grid day cells by supplying the item layout and the id of
 * the label view inside it.
 */
package ui.calendar.month;

import android.content.Context;

import com.allenix.showtracker2.R;

import java.util.List;

import calendar.BadgeListAdapter;

public class EpisodeCalendarAdapter extends BadgeListAdapter {
    public EpisodeCalendarAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public int getTextViewId() {
        return R.id.list_item_calendar_circle_label;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.grid_item_episode_month;
    }
}
