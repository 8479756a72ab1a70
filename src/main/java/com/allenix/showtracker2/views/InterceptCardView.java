/*
 * A CardView that claims every touch event for itself, so touches anywhere in the card reach the
 * card's own handlers.
 */
package com.allenix.showtracker2.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.cardview.widget.CardView;

public class InterceptCardView extends CardView {
    public InterceptCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Child views never receive touch events.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
