/*
 * Owns the episodes RecyclerView. It gives the view a vertical LinearLayoutManager, an
 * EpisodesAdapter and a default item animator, and exposes the list operations the fragment calls:
 * filling, scrolling, expanding and hiding.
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
import com.allenix.showtracker2.model.episode.PrimaryEpisode;

import java.util.List;

import lists.BaseListView;

import app.watched.ReminderListener;

public class EpisodesListController extends BaseListView {

    /**
     * Initialized after the BaseListView constructor returns, so it uses the inherited context as
     * that constructor left it.
     */
    private final LinearLayoutManager layoutManager = new LinearLayoutManager(context);

    public EpisodesListController(Context applicationContext, ReminderListener listener, View view) {
        super(applicationContext, (RecyclerView) view.findViewById(R.id.fragment_show_episodes_recycler_view));

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new EpisodesAdapter(applicationContext, listener));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public void setEpisodes(List<PrimaryEpisode> episodes) {
        getEpisodesAdapter().setEpisodes(episodes);
    }

    public void refreshAdapter() {
        getEpisodesAdapter().notifyDataSetChanged();
    }

    /**
     * Marks the first matching position expanded, then scrolls to it, so that card's next bind
     * opens its footer. A number not found leaves the list untouched.
     */
    public void scrollToEpisode(int episodeId) {
        EpisodesAdapter episodesAdapter = getEpisodesAdapter();
        int position = episodesAdapter.findPositionOfEpisode(episodeId);

        if (position != -1) {
            episodesAdapter.expandItem(position);
            layoutManager.scrollToPosition(position);
        }
    }

    public void resetAdapter() {
        recyclerView.setAdapter(recyclerView.getAdapter());
    }

    public void runLayoutAnimation() {
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * An offset of 0 puts the first item's top at the list's top edge, unlike scrollToPosition,
     * which only makes the item visible.
     */
    public void scrollToTop() {
        layoutManager.scrollToPositionWithOffset(0, 0);
    }

    public EpisodesAdapter getEpisodesAdapter() {
        // Safe cast as EpisodesListController creates EpisodesAdapter in constructor
        return (EpisodesAdapter) recyclerView.getAdapter();
    }

    /**
     * Slides the list right by its own width over 250 ms, then sets it GONE and restores
     * translation 0, so a later setVisibility(VISIBLE) shows it in place.
     */
    public void hide() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(recyclerView, "translationX", 0, recyclerView.getWidth());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                recyclerView.setVisibility(View.GONE);
                recyclerView.setTranslationX(0);
            }
        });
        animator.setDuration(250);
        animator.start();
    }

    public void setVisibility(int visibility) {
        recyclerView.setVisibility(visibility);
    }
}
