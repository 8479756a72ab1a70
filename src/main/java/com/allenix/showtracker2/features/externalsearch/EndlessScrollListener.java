/*
 * Scroll listener for a GridLayoutManager that calls onLoadMore with the next page number when the
 * grid nears its end. It waits until the item count grows before it allows another request. The
 * state is held per listener instance, so installing a new listener restarts paging from page 2.
 */
package com.allenix.showtracker2.features.externalsearch;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    private final GridLayoutManager layoutManager;
    private int previousTotal = 0;
    /**
     * Starts true so the first scroll that sees a non-zero item count only records that count
     * instead of requesting a page.
     */
    private boolean loading = true;
    private int currentPage = 1;

    public EndlessScrollListener(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleThreshold = 1;
        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        // When we loaded another page of items
        if (loading && totalItemCount > previousTotal) {
            // If a requested page adds no items, the total never exceeds previousTotal, loading
            // stays true and no further page is requested.
            loading = false;
            previousTotal = totalItemCount;
        }

        //When we scrolled to bottom
        if (!loading && totalItemCount - visibleItemCount
                <= (firstVisibleItem + visibleThreshold)) {

            // For example, with 20 items, 6 on screen and the first visible at 14, the check is 20
            // - 6 = 14 <= 15, so page 2 is requested. currentPage starts at 1, so the first
            // request is always page 2.
            ++currentPage;

            onLoadMore(currentPage);

            loading = true;
        }
    }

    public abstract void onLoadMore(int page);
}
