/*
 * Adapter for the poster card style. Each episode row shows only the show poster, the watched
 * toggle and a season and episode label; header rows are bound through the shared header holder.
 * When the controller has set an item width, posters load at that width, and otherwise at the
 * loader's default size. View types 0 and 1 pair with PosterViewHolder and HeaderViewHolder, as in
 * ScheduleModuleAdapter.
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
import com.allenix.showtracker2.model.episode.PrimaryEpisode;

import java.util.List;

import app.images.ImageLoader;
import app.text.TextFormat;
import app.watched.ReminderListener;

public class SchedulePosterAdapter extends ScheduleAdapter {

    public SchedulePosterAdapter(Context context, ReminderListener imageLoader, List items) {
        super(context, imageLoader, items);
    }

    /**
     * Holds the poster, the watched icon and the status text of one poster card.
     */
    static class PosterViewHolder extends RecyclerView.ViewHolder {

        ImageView posterView;
        ImageView watchedView;
        TextView statusView;

        PosterViewHolder(View view) {
            super(view);
            posterView = (ImageView)view.findViewById(R.id.card_schedule_poster_image);
            watchedView = (ImageView)view.findViewById(R.id.card_schedule_poster_watched);
            statusView = (TextView)view.findViewById(R.id.card_schedule_poster_status);
        }

    }

    private void bindPosterItem(PosterViewHolder holder, PrimaryEpisode episode) {
        bindPoster(holder.posterView, episode);
        loadPoster(holder.watchedView, episode);
        // The status text gets the season and episode label.
        bindTime(holder.statusView, episode);
    }

    protected void bindTime(TextView view, PrimaryEpisode episode) {
        String text = TextFormat.formatSeasonEpisode(episode.getSeasonNumber(), episode.getEpisodeNumber());

        view.setText(text);
    }

    void bindPoster(ImageView imageView, PrimaryEpisode episode) {
        // use progress to setup accurate image sizing
        if (getProgress().isPresent()) {
            // intValue truncates the stored width, e.g. 180.7f becomes 180.
            int width = ((Float)getProgress().get()).intValue();

            ImageLoader.loadPosterWithWidth(
                imageView,
                episode.getShowId(),
                width
            );
            // Returns early, so the default-size load below runs only when no width has been set.
            return;
        }

        ImageLoader.loadPoster(imageView, episode.getShowId());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                PrimaryEpisode episode = (PrimaryEpisode)getItem(position);
                PosterViewHolder posterViewHolder = (PosterViewHolder)holder;
                bindPosterItem(posterViewHolder, episode);
                break;
            case 1:
                NamedItem header = (NamedItem)getItem(position);
                HeaderViewHolder headerViewHolder = (HeaderViewHolder)holder;
                headerViewHolder.titleView.setText(header.getName());
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        switch (viewType) {
            case 0:
                view = inflater.inflate(R.layout.card_schedule_poster, parent, false);
                return new PosterViewHolder(view);
            case 1:
                view = inflater.inflate(R.layout.card_header, parent, false);
                return new HeaderViewHolder(view);
            default:
                return null;
        }
    }

}
