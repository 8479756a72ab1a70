/*
 * A LinearLayoutManager with vertical scrolling switched off, so a RecyclerView using it lays out
 * its items but does not scroll them itself.
 */
package com.allenix.showtracker2.util;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class NonScrollingLinearLayoutManager extends LinearLayoutManager {

    public NonScrollingLinearLayoutManager(Context context) {
        super(context);
    }

    // Always reports that the list cannot scroll.
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
