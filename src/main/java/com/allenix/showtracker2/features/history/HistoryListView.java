/*
 * Binds a HistoryAdapter to a RecyclerView with a grid layout in which date headers fill a whole
 * row and each episode takes one column. Touch detectors turn tapped or long-pressed positions
 * into WatchedItem callbacks, skipping headers and positions past the end of the list. Items and
 * display options are pushed into the adapter; setEpisodes does not notify it, so callers follow
 * it with refresh. setViewMode changes both the adapter mode and the span count of the same layout
 * manager.
 */
package com.allenix.showtracker2.features.history;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lists.BaseListView;

import history.HistoryAdapter;
import history.HistoryItem;
import history.WatchedItem;

import java.util.List;

import options.CardStyle;

import utils.RecyclerClickDetector;

public class HistoryListView extends BaseListView {
    private GridLayoutManager layoutManager;

    public HistoryListView(Context context, RecyclerView recyclerView, HistoryAdapter historyAdapter) {
        super(context, recyclerView);
        // The initial grid follows the adapter's current mode.
        setupList(historyAdapter, historyAdapter.getMode());
    }

    private void setupList(HistoryAdapter historyAdapter, CardStyle mode) {
        layoutManager = createLayoutManager(mode);
        recyclerView.setLayoutManager(layoutManager);
        // Headers span the full row
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The span count is read on every call, so headers still fill the row after
                // setViewMode changes it; with a span count of 3 a header gets 3 columns and an
                // episode gets 1.
                return historyAdapter.isHeader(position) ? layoutManager.getSpanCount() : 1;
            }
        });
        recyclerView.setAdapter(historyAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public HistoryAdapter getAdapter() {
        return (HistoryAdapter) recyclerView.getAdapter();
    }

    public void refresh() {
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Each call adds another touch listener without removing earlier ones, so calling it twice
     * reports every tap twice.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.recyclerView.addOnItemTouchListener(
                new RecyclerClickDetector(context, recyclerView, new RecyclerClickDetector.ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        HistoryAdapter adapter = getAdapter();
                        // Positions at or past the item count are ignored and headers are skipped,
                        // so the listener only receives items whose isHeader is false.
                        if (position < adapter.getItemCount()) {
                            HistoryItem item = adapter.getItem(position);
                            if (!item.isHeader()) {
                                listener.onItemClick((WatchedItem) item);
                            }
                        }
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                })
        );
    }

    /**
     * Uses its own detector with an empty tap callback, so taps are handled only by the detector
     * from setOnItemClickListener.
     */
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.recyclerView.addOnItemTouchListener(
                new RecyclerClickDetector(context, recyclerView, new RecyclerClickDetector.ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                        HistoryAdapter adapter = getAdapter();
                        if (position < adapter.getItemCount()) {
                            HistoryItem item = adapter.getItem(position);
                            if (!item.isHeader()) {
                                listener.onItemLongClick((WatchedItem) item);
                            }
                        }
                    }
                })
        );
    }

    public void setListVisible(boolean visible) {
        recyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Only replaces the adapter's data; call refresh afterwards to redraw.
     */
    public void setEpisodes(List<HistoryItem> items) {
        HistoryAdapter adapter = getAdapter();
        adapter.setItems(items);
    }

    public void setViewMode(CardStyle mode) {
        getAdapter().setMode(mode);
        GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        // If no layout manager is set yet there is nothing to resize, so only the adapter mode
        // changes.
        if (manager != null) {
            manager.setSpanCount(spanCountFor(mode));
        }
    }

    public void setShowWatchedTime(boolean showWatchedTime) {
        getAdapter().setShowWatchedDates(showWatchedTime);
    }

    public interface OnItemClickListener {
        void onItemClick(WatchedItem watchedItem);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(WatchedItem watchedItem);
    }

}
