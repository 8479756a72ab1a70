/*
 * Pairs a segmented bar with a wrapping legend. setItems passes the items to the bar and rebuilds
 * the legend with one entry per item, a tinted square and a label, in the same order as the bar.
 */
package com.allenix.showtracker2.features.storagegraph;

import filecache.CacheSegment;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.allenix.showtracker2.R;

import java.util.List;

public class SegmentedBarChart extends LinearLayout {

    private final Context context;
    private final LayoutInflater inflater;
    private final SegmentedBar bar;
    private final FlexboxLayout legend;

    public SegmentedBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Inflating with this view as root attaches the layout's content to it, so the bar and
        // legend are found inside this view.
        View root = inflater.inflate(R.layout.segmented_bar_chart, this);
        bar = root.findViewById(R.id.bar);
        legend = root.findViewById(R.id.legend);
    }

    private View createLegendItem(CacheSegment item) {
        // Inflated with no parent; the entry joins the legend only when setItems adds it.
        View item_segmented_bar_chart_legend = inflater.inflate(R.layout.segmented_bar_chart_legend_item, null);
        ImageView rectangle = item_segmented_bar_chart_legend.findViewById(R.id.rectangle);
        tintRectangle(rectangle, item.colorRes());
        TextView label = item_segmented_bar_chart_legend.findViewById(R.id.label);
        label.setText(item.label());
        return item_segmented_bar_chart_legend;
    }

    private void tintRectangle(ImageView view, int color) {
        // SRC_IN paints the colour over the image's opaque pixels only, so the square takes the
        // segment colour; the argument is a colour resource id resolved against this context.
        view.setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN);
    }

    public void setItems(List<CacheSegment> items) {
        bar.setItems(items);
        // Clearing first stops repeated calls from piling up legend entries.
        legend.removeAllViews();
        for (CacheSegment item : items) {
            View legendItem = createLegendItem(item);
            legend.addView(legendItem);
        }
    }
}
