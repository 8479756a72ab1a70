/*
 * Shows and hides a progress bar, tinted once at construction, with a separate loaded animation
 * for each direction.
 */
package app.ui2;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;

import com.allenix.showtracker2.R;

import utils.ViewUtils;

public class LoadingIndicator {

    private final ProgressBar progressBar;
    private final Animation showAnimation;
    private final Animation hideAnimation;

    public LoadingIndicator(Context context, ProgressBar progressBar) {
        this.progressBar = progressBar;
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_progress_show);
        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_progress_hide);

        ViewUtils.tintProgressBar(progressBar, R.color.primary_dark);
    }

    /**
     * Visibility changes at once while the attached animation plays; INVISIBLE keeps the bar's
     * layout space, so the surrounding views do not move.
     */
    public void hide() {
        progressBar.setAnimation(hideAnimation);
        hideAnimation.start();
        progressBar.setVisibility(View.INVISIBLE);
    }

    public void show() {
        progressBar.setAnimation(showAnimation);
        showAnimation.start();
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Lets callers pass a loading state straight through: true runs show and false runs hide.
     */
    public void setLoading(boolean loading) {
        if (loading) {
            show();
        } else {
            hide();
        }
    }
}
