/*
 * RecyclerView adapter that keeps an ordered list of SearchShowItem and binds each item into a
 * search-result card. The card shows a title, a poster or default image, a rating, the air year,
 * the origin country, a description and a list toggle button wired to the ShowListActions
 * listener. SearchResultsView appends items with addItems and sends its own range notification,
 * while replaceItems swaps the whole list and refreshes everything.
 */
package com.allenix.showtracker2.features.externalsearch;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.allenix.showtracker2.R;

import app.binding.MiscAddableCardBinding;
import app.binding.SearchResultBinding;

import app.images.ImageLoader;
import app.images.ImageUtils;

import java.util.ArrayList;
import java.util.List;

import app.search.ListToggleButton;
import app.search.RatingBinder;
import app.search.ShowListActions;

import lorsanor.PosterLoader;

public class SearchResultsAdapter extends RecyclerView.Adapter<SearchResultsAdapter.SearchResultViewHolder> {
    /**
     * The adapter's own list; the Lists passed to addItems and replaceItems are copied in, not
     * kept.
     */
    private final List<SearchShowItem> results = new ArrayList<>();
    private final ShowListActions actionListener;
    protected Activity activity;
    protected LayoutInflater inflater;

    public SearchResultsAdapter(Activity activity, ShowListActions actionListener) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.actionListener = actionListener;
    }

    /**
     * Does not notify the adapter, so the caller must send a matching insert notification, as
     * SearchResultsView.appendResults does.
     */
    public void addItems(List<SearchShowItem> shows) {
        results.addAll(shows);
    }

    public SearchShowItem getItem(int position) {
        return results.get(position);
    }

    /**
     * Clears and refills, then refreshes all rows; an empty list leaves the grid empty.
     */
    public void replaceItems(List<SearchShowItem> items) {
        results.clear();
        results.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public void onBindViewHolder(SearchResultViewHolder holder, int position) {
        final SearchShowItem item = getItem(position);
        MiscAddableCardBinding itemView = holder.binding.searchResult;

        // Title
        itemView.title.setText(item.getShowName());

        // Poster
        if (item.isPosterValid() && ImageUtils.areImagesAllowed()) {
            // A poster loads only when the item has a non-empty path and images are allowed;
            // otherwise the default drawable is shown.
            String url = PosterLoader.mediumUrl(item.getPosterPath());
            ImageLoader.loadUrlCropped(itemView.posterContainer.posterImage, url);
        } else {
            itemView.posterContainer.posterImage.setImageResource(R.drawable.default_poster);
        }

        // Rating
        RatingBinder ratingBinder = new RatingBinder(activity, itemView.ratingContainer);
        // The binder is hidden when the rating is null or not above zero; bind gets the tenfold
        // rounded value from SearchShowItem.getRating.
        boolean visible = item.isRatingValid();
        ratingBinder.setVisible(visible);
        if (visible) {
            ratingBinder.bind(item.getRating());
        }

        // Air year
        if (item.isFirstAiredValid()) {
            // Both branches set visibility, so a recycled card never keeps the previous item's
            // year or hidden state.
            itemView.airYear.setText(String.valueOf(item.getAiredYear()));
            itemView.airYear.setVisibility(View.VISIBLE);
        } else {
            itemView.airYear.setVisibility(View.GONE);
        }

        // Origin
        if (item.isOriginCountryValid()) {
            itemView.originCountry.setText(item.getOriginCountry());
        } else {
            // Cleared rather than left as is, so a recycled card does not show another item's
            // country.
            itemView.originCountry.setText("");
        }

        // Description
        if (item.isDescriptionValid()) {
            itemView.description.setText(item.getDescription());
            itemView.description.setVisibility(View.VISIBLE);
        } else {
            itemView.description.setVisibility(View.GONE);
        }

        // Actions
        ListToggleButton button = new ListToggleButton(activity,
                itemView.action,
                this.actionListener);
        // A new toggle button is built on each bind and wired to the same action listener.
        button.bind(item);
    }

    @Override
    public SearchResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, as RecyclerView attaches the view itself.
        SearchResultBinding binding = SearchResultBinding.inflate(inflater, parent, false);
        return new SearchResultViewHolder(binding);
    }

    static class SearchResultViewHolder extends RecyclerView.ViewHolder {
        SearchResultBinding binding;

        SearchResultViewHolder(SearchResultBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
