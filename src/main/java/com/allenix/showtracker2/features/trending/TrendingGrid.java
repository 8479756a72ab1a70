/*
 * Wraps a RecyclerView as a grid of big-poster cards backed by a TrendingAdapter. The constructor
 * installs an empty adapter and a GridLayoutManager. setShows then appends each loaded page, and
 * refreshShow redraws one cell by show id. BaseListView supplies the column count and item width
 * for the BIG_POSTER style; they are applied at setup and again on configuration changes. Scroll
 * and click listeners report page numbers and tapped shows back to the caller.
 */
package com.allenix.showtracker2.features.trending;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.trending.TrendingAdapter;
import app.trending.TrendingShow;

import com.allenix.showtracker2.features.externalsearch.EndlessScrollListener;

import java.util.Optional;

import java.util.ArrayList;
import java.util.List;

import lists.BaseListView;

import options.CardStyle;

import utils.CrashReporter;
import utils.RecyclerClickDetector;

public class TrendingGrid extends BaseListView {

	private GridLayoutManager layoutManager;

	public TrendingGrid(Context context, CrashReporter imageLoader, RecyclerView recyclerView) {
		super(context, recyclerView);
		// Starting with an empty list means getAdapter returns a TrendingAdapter from construction
		// onward.
		TrendingAdapter emptyAdapter = new TrendingAdapter(context, imageLoader, new ArrayList<>());
		setupGrid(emptyAdapter);
	}

	/**
	 * oldCount is read before addShows so that it marks where the new items begin. For example,
	 * with 20 items shown and 20 added, notifyItemRangeInserted receives (20, 20). shows must be non-null.
	 */
	public void setShows(List<TrendingShow> shows) {
		// oldCount is read before addShows so that it marks where the new items begin; for
		// example, with 20 items shown and 20 added, notifyItemRangeInserted receives (20, 20).
		// shows must be non-null.
		int oldCount = getAdapter().getItemCount();
		getAdapter().addShows(shows);
		getAdapter().notifyItemRangeInserted(oldCount, shows.size());
	}

	public TrendingAdapter getAdapter() {
		return (TrendingAdapter) recyclerView.getAdapter();
	}

	public void refreshShow(int index) {
		// The argument is a show id, and indexOfShow turns it into the adapter position to redraw.
		index = getAdapter().indexOfShow(index);
		getAdapter().notifyItemChanged(index);
	}

	public void refreshAdapter() {
		getAdapter().notifyDataSetChanged();
	}

	public interface OnShowClickListener {
		void onShowClicked(TrendingShow show);
	}

	public void setOnPositionScrollListener(TrendingGrid.OnPositionScrollListener listener) {
		// setOnScrollListener holds a single listener, so calling this again replaces the previous
		// one. EndlessScrollListener is built on layoutManager, which setupGrid has already set in
		// the constructor.
		recyclerView.setOnScrollListener(
				new EndlessScrollListener(layoutManager) {
					@Override
					public void onLoadMore(int page) {
						listener.onPositionChanged(page);
					}
				}
		);
	}

	public void setOnShowClickListener(TrendingGrid.OnShowClickListener listener) {
		recyclerView.addOnItemTouchListener(new RecyclerClickDetector(
				context, recyclerView, new RecyclerClickDetector.ItemClickListener() {
			@Override
			public void onItemClick(View childView, int position) {
				TrendingAdapter adapter = getAdapter();
				// Taps at a position at or past the item count are ignored instead of being looked
				// up.
				if (position < adapter.getItemCount()) {
					TrendingShow clicked = adapter.getShow(position);
					listener.onShowClicked(clicked);
				}
			}

			@Override
			public void onItemLongClick(View childView, int position) {

			}
		}
		));
	}

	public interface OnPositionScrollListener {
		void onPositionChanged(int page);
	}

	public void setupGrid(TrendingAdapter adapter) {
		CardStyle type = CardStyle.BIG_POSTER;
		int columns = getColumnCount(type);
		// The width may be empty; the adapter tint is set only when a width is present.
		Optional<Float> width = getItemWidth(type, columns);

		layoutManager = new GridLayoutManager(context, columns);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
		width.ifPresent(adapter::setTint);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
	}

	public void updateLayoutForConfig() {
		CardStyle type = CardStyle.BIG_POSTER;
		int columns = getColumnCount(type);
		// The span count is changed on the existing layout manager, so the adapter and its loaded
		// shows are kept.
		layoutManager.setSpanCount(columns);
		TrendingAdapter adapter = getAdapter();
		Optional<Float> width = getItemWidth(type, columns);
		width.ifPresent(adapter::setTint);
	}
}
