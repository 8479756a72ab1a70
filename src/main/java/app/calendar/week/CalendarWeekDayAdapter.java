/*
 * Binds a list of episode rows into week-view grid cells by giving the parent adapter the week
 * item layout and the id of its label view.
 */
package app.calendar.week;

import android.content.Context;

import com.allenix.showtracker2.R;

import java.util.List;

import calendar.BadgeListAdapter;

public class CalendarWeekDayAdapter extends BadgeListAdapter {

    public CalendarWeekDayAdapter(Context context, List dataSet) {
        super(context, dataSet);
    }

    @Override
    public int getTextViewId() {
        return R.id.grid_item_episode_week_label;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.grid_item_episode_week;
    }

}
