/*
 * Drives the schedule recycler view. It creates the adapter for a card style, sets up a grid whose
 * header rows span the full width, and routes taps and long presses on episode rows to the
 * fragment's listeners. updateLayout swaps in a new adapter and grid for a new style and carries
 * over the current items. setItems and refresh pass through to whichever adapter is attached at
 * the time. getAdapter casts whatever adapter the recycler holds, which setupLayout sets from the
 * constructor onward.
 */
package app.schedule;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.allenix.showtracker2.R;
import com.allenix.showtracker2.model.episode.Headered;
import com.allenix.showtracker2.model.episode.PrimaryEpisode;

import java.util.Optional;

import java.util.ArrayList;
import java.util.List;

import lists.BaseListView;
import utils.RecyclerClickDetector;

import app.watched.ReminderListener;

import options.CardStyle;

public class ScheduleRecyclerController extends BaseListView {

    private final ReminderListener imageLoader;

    public ScheduleRecyclerController(Context context, ReminderListener imageLoader, View view, CardStyle layout) {
        // The recycler is found by a fixed id, so every view passed in must contain
        // fragment_schedule_recycler_view.
        super(context, view.findViewById(R.id.fragment_schedule_recycler_view));

        this.imageLoader = imageLoader;

        // The adapter starts with an empty list; rows arrive later through setItems.
        ScheduleAdapter adapter = ScheduleAdapter.create(
            context,
            imageLoader,
            new ArrayList<>(),
            layout
        );

        setupLayout(adapter, layout);
    }

    private void onItemClick(OnItemClickListener listener, View view, int position) {
        Headered item = getAdapter().getItem(position);
        // Header rows are skipped, so the listeners only ever receive episodes.
        if (!item.isHeader()) {
            listener.onClick((PrimaryEpisode)item);
        }
    }

    private void onItemLongClick(OnItemLongClickListener longClickListener, View view, int position) {
        Headered item = getAdapter().getItem(position);
        if (!item.isHeader()) {
            longClickListener.onLongClick((PrimaryEpisode)item);
        }
    }

    public ScheduleAdapter getAdapter() {
        return (ScheduleAdapter)recyclerView.getAdapter();
    }

    public void refresh() {
        getAdapter().notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // Each call adds its own touch detector, so calling this twice delivers every tap twice.
        recyclerView.addOnItemTouchListener(new RecyclerClickDetector(context, recyclerView, new RecyclerClickDetector.ItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
            ScheduleRecyclerController.this.onItemClick(listener, v, pos);
            }

            // Long presses are left to the detector added by setOnItemLongClickListener.
            @Override
            public void onItemLongClick(View v, int pos) {
            }
        }));
    }

    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
        recyclerView.addOnItemTouchListener(new RecyclerClickDetector(context, recyclerView, new RecyclerClickDetector.ItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
            }

            @Override
            public void onItemLongClick(View v, int pos) {
            ScheduleRecyclerController.this.onItemLongClick(longClickListener, v, pos);
            }
        }));
    }

    public void setupLayout(ScheduleAdapter adapter, CardStyle layout) {
        // The column count and the optional item width come from the base class for this style.
        int numColumns = getSpanCount(layout);
        Optional<Float> itemWidth = getItemWidth(layout, numColumns);

        GridLayoutManager layoutManager = new GridLayoutManager(context, numColumns);

        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A header takes every column of its row, e.g. all 3 spans in a 3-column grid, so
                // each header sits on a line of its own.
                return adapter.isItemHeader(position) ? layoutManager.getSpanCount() : 1;
            }
        });

        recyclerView.setAdapter(adapter);

        // When a width is known, AdapterProgressConsumer stores it in the adapter's progress,
        // which the poster adapter uses to size images.
        itemWidth.ifPresent(new AdapterProgressConsumer(adapter));

        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public void setItems(List items) {
        getAdapter().setItems(items);
    }

    public void updateLayout(CardStyle layout) {
        // Reuses the current adapter's list object, so the new adapter shows the same rows without
        // a reload.
        List items = getAdapter().getItems();
        ScheduleAdapter adapter = ScheduleAdapter.create(
            context,
            imageLoader,
            items,
            layout
        );

        setupLayout(adapter, layout);
    }

    public interface OnItemClickListener {
        void onClick(PrimaryEpisode episode);
    }

    public interface OnItemLongClickListener {
        void onLongClick(PrimaryEpisode model);
    }

}
