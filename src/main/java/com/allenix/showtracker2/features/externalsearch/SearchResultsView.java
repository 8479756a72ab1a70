/*
 * Wraps the search RecyclerView in a grid layout. It appends or replaces results through
 * SearchResultsAdapter and installs an EndlessScrollListener that reports page requests.
 * setupRecyclerView must run before setOnLoadMoreListener, because the scroll listener is built
 * from the layoutManager field it sets.
 */
package com.allenix.showtracker2.features.externalsearch;

import android.content.Context;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allenix.showtracker2.R;

import java.util.List;

import lists.BaseListView;

public class SearchResultsView extends BaseListView {
    private GridLayoutManager layoutManager;

    public SearchResultsView(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    public void appendResults(List results) {
        // The count is read before adding so the insert range starts at the old end. For example,
        // 20 existing items plus 20 new ones notify an insert at position 20 with count 20.
        int itemCount = getResultsAdapter().getItemCount();
        getResultsAdapter().addItems(results);
        getResultsAdapter().notifyItemRangeInserted(itemCount, results.size());
    }

    public SearchResultsAdapter getResultsAdapter() {
        return (SearchResultsAdapter) recyclerView.getAdapter();
    }

    public void clearResults() {
        getResultsAdapter().notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        // Replaces any earlier scroll listener, and with it the previous paging state.
        recyclerView.setOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page) {
                onLoadMoreListener.onPageRequested(page);
            }
        });
    }

    public void setupRecyclerView(SearchResultsAdapter adapter) {
        // The column count comes from the span_size_search integer resource, so it can differ by
        // configuration.
        int spanCount = getSpanCount(R.integer.span_size_search);
        layoutManager = new GridLayoutManager(context, spanCount);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public void setResults(List results) {
        getResultsAdapter().replaceItems(results);
    }

    public interface OnLoadMoreListener {
        void onPageRequested(int pageCount);
    }
}
