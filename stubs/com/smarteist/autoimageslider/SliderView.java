// Stand-in for autoimageslider (com.github.smarteist:autoimageslider), which is not served here.
// A plain version: the slider shows one page at a time; a swipe to the left shows the next page, one
// to the right the previous one (around the end), and a tap goes on to the page.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

public class SliderView extends FrameLayout {

    private SliderViewAdapter<SliderViewAdapter.ViewHolder> adapter;
    private SliderViewAdapter.ViewHolder viewHolder;
    private int currentPosition;
    private float downX;

    public SliderView(Context context) {
        super(context);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean dragged(MotionEvent event) {
        return Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /** A horizontal drag is the slider's, even when it starts on a page's clickable view. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && dragged(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && dragged(event) && adapter != null
                && adapter.getCount() > 0) {
            showPage((currentPosition + (event.getX() < downX ? 1 : adapter.getCount() - 1)) % adapter.getCount());
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    public void setSliderAdapter(SliderViewAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        viewHolder = null;
        currentPosition = 0;
        if (adapter == null) {
            return;
        }
        viewHolder = this.adapter.onCreateViewHolder(this);
        addView(viewHolder.itemView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showPage(0);
    }

    public void setIndicatorAnimation(IndicatorAnimationType animation) {
    }

    public void setSliderTransformAnimation(SliderAnimations animation) {
    }

    private void showPage(int position) {
        if (adapter.getCount() == 0) {
            return;
        }
        currentPosition = position;
        adapter.onBindViewHolder(viewHolder, position);
    }
}
