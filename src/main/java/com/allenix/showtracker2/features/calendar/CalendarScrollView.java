/*
 * Scroll container holding the calendar and the episode list. It estimates the list's height from
 * its first child. When the list would not fit below the calendar, it scrolls up just far enough
 * to reveal it.
 */
package com.allenix.showtracker2.features.calendar;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.allenix.showtracker2.R;

import utils.DisplayUtils;

public class CalendarScrollView extends NestedScrollView {

    /**
     * Bound to the constructing thread's looper, so posted scrolls run after the current UI work
     * has finished.
     */
    private Handler handler = new Handler();

    public CalendarScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The row count is childCount / span, rounded up, and each row is as tall as the first child
     * plus its bottom margin. For example, 5 children, span 2, child height 100, item margin 8 and
     * margin 16 give 16 + 3 × 108 = 340.
     */
    private int getRecyclerHeight(RecyclerView recyclerView, int spanSize) {
        float margin = DisplayUtils.getDimension2(getContext(), R.dimen.calendar_recycler_view_vertical_margin);
        float itemMargin = DisplayUtils.getDimension2(getContext(), R.dimen.calendar_recycler_view_item_bottom_margin);
        int childCount = recyclerView.getChildCount();
        float rowCnt = (float) childCount / spanSize;
        return (int) (margin + ((recyclerView.getChildAt(0).getMeasuredHeight() + itemMargin) * (int) Math.ceil(rowCnt)));
    }

    private void scrollToBottom() {
        smoothScrollTo(0, getHeight(), 500);
    }

    private void scrollToY(float y) {
        smoothScrollTo(0, (int) y, 500);
    }

    public void scrollToBottomLater() {
        handler.post(() -> {
            scrollToBottom();
        });
    }

    public void scrollToFitRecycler(RecyclerView recyclerView, int spanSize) {
        // An empty list has no first child to measure, so nothing is scrolled.
        if (recyclerView.getChildCount() == 0) {
            return;
        }

        int calendarHeight = findViewById(R.id.activity_calendar_calendar_view).getMeasuredHeight();
        float margin = DisplayUtils.getDimension2(getContext(), R.dimen.calendar_recycler_view_vertical_margin);
        int recyclerHeight = getRecyclerHeight(recyclerView, spanSize);
        float desiredHeight = recyclerHeight + (margin * 2);
        float scrollViewHeight = getMeasuredHeight();
        // The space left under the calendar. The scroll distance is the overflow, capped at the
        // calendar height: with a scroll view of 1000, a calendar of 700 and a desired height of
        // 372, the overflow is 72, so it scrolls to y 72.
        float screenFree = scrollViewHeight - calendarHeight;

        if (desiredHeight > screenFree) {
            float diff = Math.max(desiredHeight - screenFree, 0);
            float scroll = Math.min(diff, calendarHeight);
            handler.post(() -> {
                scrollToY(scroll);
            });
        }
    }
}
