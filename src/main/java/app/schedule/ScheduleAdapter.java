/*
 * Base adapter for the schedule list. It owns the item list, reports view type 1 for header rows
 * and 0 for episode rows, and leaves view-holder creation and binding to the subclass that create
 * picks from the card style. An optional width set through setProgress is read by subclasses when
 * they bind rows.
 */
package app.schedule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allenix.showtracker2.R;
import com.allenix.showtracker2.model.episode.Headered;
import com.allenix.showtracker2.model.episode.PrimaryEpisode;

import java.util.Optional;

import java.util.List;

import watched.EyeToggleController;
import app.watched.ReminderListener;

import lombok.Getter;

import options.CardStyle;

public abstract class ScheduleAdapter extends RecyclerView.Adapter {

    protected ReminderListener imageLoader;

    protected LayoutInflater inflater;

    protected Context context;

    @Getter
    private final List items;

    @Getter
    private Optional progress = Optional.empty();


    ScheduleAdapter(Context context, ReminderListener imageLoader, List items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = imageLoader;
        this.items = items;
    }

    public static ScheduleAdapter create(Context context, ReminderListener imageLoader, List<Headered> items, CardStyle layout) {
        return switch (layout) {
            case POSTER -> new SchedulePosterAdapter(context, imageLoader, items);
            case MODULE -> new ScheduleModuleAdapter(context, imageLoader, items);
            // Any style other than POSTER or MODULE falls through to ScheduleAdapter2.
            default -> new ScheduleAdapter2(context, imageLoader, items);
        };
    }

    public Headered getItem(int position) {
        return (Headered)items.get(position);
    }

    public boolean isItemHeader(int position) {
        return getItem(position).isHeader();
    }

    public void setProgress(float value) {
        this.progress = Optional.of(value);
    }

    void loadPoster(ImageView imageView, PrimaryEpisode episode) {
        new EyeToggleController(context, imageLoader, imageView)
                .bind(episode);
    }

    public void setItems(List newItems) {
        // clear runs first, so newItems must be a different list object from items, or the new
        // contents are lost.
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Header rows get type 1 and episodes get 0. Subclasses switch on these values in
        // onCreateViewHolder and onBindViewHolder.
        return getItem(position).isHeader() ? 1 : 0;
    }


    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        HeaderViewHolder(View view) {
            super(view);
            titleView = (TextView)view.findViewById(R.id.card_header_title);
        }

    }
}
