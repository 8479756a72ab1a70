/*
 * A settings row that shows cache storage use as a segmented bar chart held in the row's widget
 * layout. On each bind the row is made 96 dp tall and full width, its padding is removed, and its
 * children are stretched. The chart is then filled with the entries of the report set through
 * setStorageData.
 */
package com.allenix.showtracker2.features.storagegraph;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.allenix.showtracker2.R;

import filecache.CacheUsageReport;

import utils.DisplayUtils;

public class StoragePreference extends Preference {

    private CacheUsageReport storageData;

    public StoragePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setWidgetLayoutResource(R.layout.storage_preference);
        this.setIconSpaceReserved(false);
    }

    private void applyChartPadding(LinearLayout container) {
        // Clears the padding of the row's third child as well as of the row itself, so the row
        // must have at least three children.
        container.getChildAt(2).setPadding(0, 0, 0, 0);
        container.setPadding(0, 0, 0, 0);
    }

    private void stretchChildren(View containerView) {
        ViewGroup container = (ViewGroup) containerView;
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = container.getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    public void setStorageData(CacheUsageReport storageData) {
        this.storageData = storageData;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // The fixed height is given in dp and converted to pixels for this screen.
        params.height = DisplayUtils.dpToPx(96.0F);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        holder.itemView.setLayoutParams(params);
        applyChartPadding((LinearLayout) holder.itemView);
        stretchChildren(holder.itemView);
        SegmentedBarChart chart = holder.itemView.findViewById(R.id.storage_preference_chart);
        // setStorageData must have been called before the row is bound, because the report is read
        // here without a check.
        chart.setItems(storageData.usageEntries());
    }
}
