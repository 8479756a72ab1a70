/*
 * Grid list of the selected day's episodes. The activity sets a grid layout, an
 * EpisodeCalendarAdapter and a tap listener once, then calls updateEpisodes on each selection.
 * Taps are resolved to the adapter's episode and handed to the OnEpisodeClickListener.
 */
package com.allenix.showtracker2.features.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import calendar.EpisodeCalendarAdapter;
import com.allenix.showtracker2.model.episode.PrimaryEpisode;
import java.util.List;
import java.util.Map;
import app.watched.ReminderListener;
import utils.RecyclerClickDetector;

public class CalendarRecyclerView extends RecyclerView {

    public CalendarRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing until setDefaultAdapter has run. measure(0, 0) passes unspecified specs, so the
     * list is measured at its natural size and CalendarScrollView can then read its children's
     * measured heights.
     */
    public void updateEpisodes(List<PrimaryEpisode> episodes, Map shows) {
        EpisodeCalendarAdapter adapter = (EpisodeCalendarAdapter) getAdapter();
        if (adapter != null) {
            adapter.setData(episodes, shows);
            measure(0, 0);
        }
    }

    /**
     * The ReminderListener passed here is the activity itself.
     */
    public void setDefaultAdapter(ReminderListener reminderListener) {
        setAdapter(new EpisodeCalendarAdapter(getContext(), reminderListener));
    }

    public void setGridLayout(int span) {
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), span);
        setLayoutManager(layoutManager);
    }

    public void setOnEpisodeClickListener(OnEpisodeClickListener listener) {
        RecyclerClickDetector rvRecyclerClickDetector = new RecyclerClickDetector(getContext(), this,
                new RecyclerClickDetector.ItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        EpisodeCalendarAdapter adapter = (EpisodeCalendarAdapter) getAdapter();
                        if (adapter != null && position < getAdapter().getItemCount()) {
                            listener.onEpisodeClick(adapter.getEpisode(position));
                        }
                    }

                    @Override
                    public void onItemLongClick(View v, int position) {}
                });

        addOnItemTouchListener(rvRecyclerClickDetector);
    }

    public void setWidth(int width) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = width;
    }

    public interface OnEpisodeClickListener {
        void onEpisodeClick(PrimaryEpisode episode);
    }
}
