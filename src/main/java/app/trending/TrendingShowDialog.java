/*
 * Dialog that shows one trending show as a card with title, first-air year, overview, origin
 * country, poster, rating and a list toggle button. It implements ShowListActions itself and
 * passes itself to that button, so add requests from the button go through this class. The class
 * dismisses the dialog and then forwards the request to the listener. setListener can replace or
 * clear the listener.
 */
package app.trending;

import lorsanor.PosterLoader;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.allenix.showtracker2.R;
import com.allenix.showtracker2.model.show.TitledItem;

import java.util.UUID;

import app.binding.MiscAddableCardBinding;

import app.images.ImageLoader;
import app.images.ImageUtils;

import app.search.ListToggleButton;
import app.search.RatingBinder;
import app.search.ShowListActions;

import dialogs.BaseDialog;

public class TrendingShowDialog extends BaseDialog implements ShowListActions {
    private final Activity activity;
    private final TrendingShow show;

    /**
     * Not final, so setListener can swap it, and with a null listener the forwarding methods throw
     * NullPointerException.
     */
    private ShowListActions listener;

    public TrendingShowDialog(final Activity activity,
                              final TrendingShow show,
                              final ShowListActions listener) {
        super(activity);
        this.activity = activity;
        this.show = show;
        this.listener = listener; }

    @Override public boolean contains(final int showId) {
        // Only forwards the lookup; unlike add and enqueueAdd, it leaves the dialog open.
        return this.listener.contains(showId); }

    @Override public boolean add(final TitledItem show) {
        // Dismissing first closes the dialog even if the listener's add throws.
        dismiss();
        return this.listener.add(show); }

    @Override public UUID enqueueAdd(final TitledItem show, final String tmdbId) {
        dismiss();
        return this.listener.enqueueAdd(show, tmdbId); }

    @Override protected View createContentView() {
        // Inflated without a parent, and the root view is returned as the dialog content.
        final MiscAddableCardBinding binding = MiscAddableCardBinding.inflate(
            LayoutInflater.from(activity), null, false);

        binding.title.setText(show.getTitle());

        if (show.getFirstAired() != null) {
            binding.airYear.setText(String.valueOf(show.getFirstAired().getYear()));
            binding.airYear.setVisibility(View.VISIBLE); }

        else {
            binding.airYear.setVisibility(View.GONE); }

        binding.description.setText(show.getOverview());
        binding.originCountry.setText(show.getOriginCountry());

        if (show.hasPoster() && ImageUtils.areImagesAllowed()) {
            final String url = PosterLoader.mediumUrl(show.getPoster());
            ImageLoader.loadUrlCropped(binding.posterContainer.posterImage, url); }

        else {
            binding.posterContainer.posterImage.setImageResource(R.drawable.default_poster); }

        final RatingBinder ratingBinder = new RatingBinder(activity, binding.ratingContainer);
        final boolean hasRating = show.hasRating();
        // The rating row is hidden when hasRating is false, which covers both a missing rating and
        // one of 0 or below.
        ratingBinder.setVisible(hasRating);

        if (hasRating) {
            ratingBinder.bind(show.getRating()); }

        final ListToggleButton button = new ListToggleButton(activity, binding.action, this);
        button.bind(show);

        return binding.getRoot(); }

    public void setListener(@Nullable ShowListActions listener) {
        this.listener = listener;
    }
}
