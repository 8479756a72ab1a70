/*
 * Wraps one season card view: it binds a Season's title and progress, hooks the watched icon to a
 * SeasonTouchListener, and animates the card out sideways or back to its resting vertical
 * position. The icon reacts to touches only after setEpisodes supplies the episode list, because
 * that call installs the touch handler.
 */
package app.showdetail.seasons;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.allenix.showtracker2.R;

import java.util.List;

public class SeasonCard {
    private final ViewGroup root;
    private final TextView titleView;
    private final TextView progressTextView;
    private final ProgressBar progressBar;
    private final SeasonTouchListener watchedButton;

    public SeasonCard(Context context, WatchChangeListener listener, ViewGroup view) {
        root = view;
        titleView = root.findViewById(R.id.card_season_text);
        progressBar = root.findViewById(R.id.card_season_progress);
        progressTextView = root.findViewById(R.id.card_season_progress_text);

        ImageView watchedIconImageView = root.findViewById(R.id.card_season_watched);
        watchedButton = new SeasonTouchListener(context, listener, watchedIconImageView);
        ImageView collapse = root.findViewById(R.id.card_season_expand);
        collapse.setImageResource(R.drawable.ic_arrow_back);
    }

    public void hide() {
        // Slides right by the card's current width, so a card with zero width, not yet laid out,
        // does not move.
        ObjectAnimator animator = ObjectAnimator.ofFloat(root, "translationX", 0, root.getWidth());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                root.setVisibility(View.GONE);
                // Resetting the offset after hiding lets a later setVisibility2(VISIBLE) show the
                // card in place rather than off screen.
                root.setTranslationX(0);
            }
        });
        animator.setDuration(250);
        animator.start();
    }

    public void collapse(final float translationY, final OnCollapseListener listener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(root, "translationY", translationY, 0);
        // A zero offset gets a zero duration, so the listener still fires at the end, just with no
        // visible movement.
        animator.setDuration(translationY == 0 ? 0 : 250);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener must be non-null; it is called once the card reaches offset zero.
                listener.onCollapsed();
            }
        });
        animator.start();
    }

    public void setOnClickListener(View.OnClickListener listener) {
        root.setOnClickListener(listener);
    }

    public void setVisibility2(int visibility) {
        root.setVisibility(visibility);
    }

    public void bindProgress(Season season) {
        progressTextView.setText(season.getProgressText());
        // Max is set before progress so a watched count above the old max is not clamped.
        progressBar.setMax(season.getEpisodesCount());
        progressBar.setProgress(season.getEpisodesWatched());
    }

    public void bindTitle(Season season) {
        titleView.setText(season.getTitle());
    }

    public void setEpisodes(List episodes) {
        watchedButton.setEpisodes(episodes);
    }

    public interface OnCollapseListener {
        void onCollapsed();
    }
}
