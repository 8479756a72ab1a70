// Stand-in for autoimageslider (com.github.smarteist:autoimageslider), which is not served here.
// A plain version: the slider shows one page at a time and moves to the next page on a tap.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

public class SliderView extends FrameLayout {

    private SliderViewAdapter<SliderViewAdapter.ViewHolder> adapter;
    private SliderViewAdapter.ViewHolder viewHolder;
    private int currentPosition;

    public SliderView(Context context) {
        super(context);
        init();
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnClickListener(view -> showNextPage());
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

    private void showNextPage() {
        if (adapter != null && adapter.getCount() > 0) {
            showPage((currentPosition + 1) % adapter.getCount());
        }
    }

    private void showPage(int position) {
        if (adapter.getCount() == 0) {
            return;
        }
        currentPosition = position;
        adapter.onBindViewHolder(viewHolder, position);
    }
}
