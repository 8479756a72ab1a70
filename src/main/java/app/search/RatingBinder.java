/*
 * Shows a numeric rating as text plus an animated circular progress ring whose colors depend on
 * the score band. bind sets the text, progress and colors together. setVisible hides or shows the
 * whole container without touching its contents.
 */
package app.search;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.allenix.showtracker2.R;

import app.images.ImageUtils;

public class RatingBinder {

    private final Context context;
    private final FrameLayout container;
    private final CircularProgressIndicator ratingIndicator;
    private final TextView ratingText;

    public RatingBinder(Context context, FrameLayout container) {
        this.context = context;
        this.container = container;
        this.ratingIndicator = container.findViewById(R.id.rating_bar);
        this.ratingText = container.findViewById(R.id.rating_text);
    }

    private void applyColors(CircularProgressIndicator ratingBar, Integer rating) {
        // Bands: 70 and above is green, 30 to 69 is yellow, and below 30 is red. For example, a
        // rating of 45 fails the first test, passes the second and gets the yellow indicator and
        // track colors.
        if (rating >= 70) {
            ratingBar.setIndicatorColor(
                    ImageUtils.getColor2(context, R.color.search_card_progress_green_active)
            );
            ratingBar.setTrackColor(
                    ImageUtils.getColor2(context, R.color.search_card_progress_green_inactive)
            );
        } else if (rating >= 30) {
            ratingBar.setIndicatorColor(
                    ImageUtils.getColor2(context, R.color.search_card_progress_yellow_active)
            );
            ratingBar.setTrackColor(
                    ImageUtils.getColor2(context, R.color.search_card_progress_yellow_inactive)
            );
        } else {
            ratingBar.setIndicatorColor(
                    ImageUtils.getColor2(context, R.color.search_card_progress_red_active)
            );
            ratingBar.setTrackColor(
                    ImageUtils.getColor2(context, R.color.search_card_progress_red_inactive)
            );
        }
    }

    public void bind(Integer rating) {
        ratingText.setText(String.valueOf(rating));
        // This call unboxes rating, so a null value throws here, after the text has already been
        // set.
        ratingIndicator.setProgressCompat(rating, true);
        // Colors are applied after the progress update, so each bind fully resets the band colors
        // for a reused view.
        applyColors(ratingIndicator, rating);
    }

    public void setVisible(boolean isVisible) {
        // GONE rather than INVISIBLE, so the hidden container takes no layout space.
        container.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
