/*
 * Binds a mixed list of date headers and episodes into RecyclerView cards, extending
 * ScheduleAdapter with a stream-style episode card and a header card. The view type of each
 * position comes from the inherited getItemViewType. It picks both the layout inflated in
 * onCreateViewHolder and the cast used in onBindViewHolder, so an item of type 0 must be a
 * PrimaryEpisode and an item of type 1 a NamedItem. Episode text is filled by the protected
 * bindTitle, bindBottom and bindSecondary steps, which subclasses may override one at a time.
 */
package app.schedule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allenix.showtracker2.R;
import com.allenix.showtracker2.model.NamedItem;
import com.allenix.showtracker2.model.episode.Headered;
import com.allenix.showtracker2.model.episode.PrimaryEpisode;

import app.images.ImageLoader;
import app.watched.ReminderListener;
import app.text.TextFormat;

import java.util.List;

public class ScheduleAdapter2 extends ScheduleAdapter {
    /**
     * Both onCreateViewHolder and onBindViewHolder switch on these codes; any other code gets a
     * null holder and no binding.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;

    public ScheduleAdapter2(Context context, ReminderListener reminderReceiver, List<Headered> items) {
        super(context, reminderReceiver, items);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case TYPE_ITEM:
                // attachToRoot is false because RecyclerView attaches the card to the parent
                // itself.
                return new StreamViewHolder(inflater.inflate(R.layout.card_schedule_stream, viewGroup, false));
            case TYPE_HEADER:
                return new HeaderViewHolder(inflater.inflate(R.layout.card_header, viewGroup, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int type = getItemViewType(position);

        switch (type) {
            case TYPE_ITEM:
                // The cast throws ClassCastException if the item at this position is not a
                // PrimaryEpisode.
                bindEpisode(((StreamViewHolder) holder), (PrimaryEpisode) getItem(position));
                break;
            case TYPE_HEADER:
                HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
                NamedItem header = (NamedItem) getItem(position);
                headerHolder.titleView.setText(header.getName());
                break;
        }
    }

    protected void bindTitle(TextView titleView, PrimaryEpisode item) {
        titleView.setText(TextFormat.orToBeAnnounced(item.getTitleFormatted()));
    }

    protected void bindBottom(TextView bottomView, PrimaryEpisode item) {
        bottomView.setText(item.getOverview());
    }

    protected void bindSecondary(TextView secondaryView, PrimaryEpisode item) {
        secondaryView.setText(TextFormat.formatEpisodeLabel(item.getSeasonNumber(), item.getEpisodeNumber()));
    }

    /**
     * Fills every part of a stream card: the poster looked up by the episode's show id, the
     * watched icon through the inherited loadPoster, the overview in the bottom line and the
     * season and episode label in the secondary line.
     */
    private void bindEpisode(StreamViewHolder holder, PrimaryEpisode item) {
        bindTitle(holder.titleView, item);
        ImageLoader.loadPoster(holder.posterImage, item.getShowId());
        loadPoster(holder.watchedIcon, item);
        bindBottom(holder.bottomView, item);
        bindSecondary(holder.secondaryView, item);
    }

    /**
     * Looks up the card's child views once per inflated card, so rebinding a recycled card needs
     * no more findViewById calls.
     */
    static class StreamViewHolder extends RecyclerView.ViewHolder {
        ImageView posterImage, watchedIcon;
        TextView titleView, bottomView, secondaryView;

        StreamViewHolder(View itemView) {
            super(itemView);

            posterImage = itemView.findViewById(R.id.poster_image);
            watchedIcon = itemView.findViewById(R.id.card_schedule_stream_watched);
            titleView = itemView.findViewById(R.id.card_schedule_stream_title);
            secondaryView = itemView.findViewById(R.id.card_schedule_stream_secondary);
            bottomView = itemView.findViewById(R.id.card_schedule_stream_bottom);
        }
    }

}
