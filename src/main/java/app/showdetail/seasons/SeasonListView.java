/*
 * Season list section built on BaseListView. It sets up the season RecyclerView with a vertical
 * linear layout, a SeasonAdapter and default item animations, then exposes data loading, refresh,
 * click handling and a slide-in animation. Data goes in through setSeasons, which only fills the
 * adapter, so refresh must follow to redraw the list.
 */
package app.showdetail.seasons;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allenix.showtracker2.R;

import java.util.List;

import lists.BaseListView;

import maps.DateEpisodeMap;

import utils.RecyclerClickDetector;

public class SeasonListView extends BaseListView {
    private final LinearLayoutManager layoutManager;

    public SeasonListView(Context context, WatchChangeListener listener, View view) {
        super(context, (RecyclerView) view.findViewById(R.id.fragment_show_episodes_season_rv));
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new SeasonAdapter(context, listener));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public void animateIn() {
        // Starts one full width to the left and slides to zero over 250 ms; making the list
        // visible at start keeps it hidden until it moves.
        ObjectAnimator animator = ObjectAnimator.ofFloat(recyclerView, "translationX", -recyclerView.getWidth(), 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                recyclerView.setVisibility(View.VISIBLE);
            }
        });
        animator.setDuration(250);
        animator.start();
    }

    public SeasonAdapter getSeasonAdapter() {
        return (SeasonAdapter) recyclerView.getAdapter();
    }

    public void refresh() {
        getSeasonAdapter().notifyDataSetChanged();
    }

    public void setOnSeasonClickListener(OnSeasonClickListener listener) {
        // Each call adds another touch listener rather than replacing the old one, so calling it
        // twice reports every click twice.
        recyclerView.addOnItemTouchListener(new RecyclerClickDetector(context, recyclerView, new RecyclerClickDetector.ItemClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {

            }

            @Override
            public void onItemClick(View view, int position) {
                SeasonAdapter adapter = getSeasonAdapter();
                // Positions at or past the current item count are ignored, so a click that lands
                // after the data shrank gets no season.
                if (position < adapter.getItemCount()) {
                    Season season = adapter.getSeason(position);
                    listener.onSeasonClick(season, view);
                }
            }
        }));
    }

    public void setVisibility(int visibility) {
        recyclerView.setVisibility(visibility);
    }


    public interface OnSeasonClickListener {
        void onSeasonClick(Season season, View view);
    }

    public void setSeasons(List seasons, DateEpisodeMap episodes) {
        getSeasonAdapter().setSeasons(seasons, episodes);
    }
}
