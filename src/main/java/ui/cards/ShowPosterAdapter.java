/*
 * Binds show cards and section headers into a RecyclerView using a poster card, where text is
 * limited to an episode label or a status line laid over the image. onCreateViewHolder and
 * onBindViewHolder share the view-type numbering: 0 for shows and 1 for headers. Unlike the module
 * and stream adapters, it overrides bindPoster to request an image sized to the poster width when
 * one is known. Each of its three visibility binders sets both states, so a recycled holder needs
 * no reset.
 */
package ui.cards;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.images.ImageLoader;
import app.text.TextFormat;
import com.allenix.showtracker2.R;
import com.allenix.showtracker2.model.NamedItem;
import com.allenix.showtracker2.model.episode.PrimaryEpisode;
import com.allenix.showtracker2.model.show.ShowItem;
import app.watched.ReminderListener;

import java.util.List;

public class ShowPosterAdapter extends CardAdapter {

    /**
     * Caches the poster card's views, including the scrim and two text overlays, so rebinding only
     * sets values.
     */
    static class ShowPosterViewHolder extends RecyclerView.ViewHolder {
        FrameLayout container;
        ImageView poster;
        TextView statusView;
        ImageView watchedIcon;
        ProgressBar progressBar;
        TextView endedStatusView;
        View scrimView;

        ShowPosterViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.poster_container);
            poster = itemView.findViewById(R.id.card_show_poster_image);
            statusView = itemView.findViewById(R.id.card_show_poster_status);
            watchedIcon = itemView.findViewById(R.id.card_show_poster_watched);
            progressBar = itemView.findViewById(R.id.card_show_poster_progress);
            endedStatusView = itemView.findViewById(R.id.card_show_poster_ended_status);
            scrimView = itemView.findViewById(R.id.card_show_poster_scrim);
        }
    }

    public ShowPosterAdapter(Context context, ReminderListener reminderListener, List items) {
        super(context, reminderListener, items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        RecyclerView.ViewHolder viewHolder = null;
        // 0 builds a poster card, and 1 builds a header row inflated disabled.
        switch (viewType) {
            case 0: // show item
                v = inflater.inflate(R.layout.card_show_poster, parent, false);
                v.setEnabled(true);
                viewHolder = new ShowPosterViewHolder(v);
                break;
            case 1: // section header
                v = inflater.inflate(R.layout.card_header, parent, false);
                v.setEnabled(false);
                viewHolder = new HeaderViewHolder(v);
                break;
        }
        return viewHolder;
    }

    /**
     * The episode label, ended status and scrim all key off whether show.getEpisode() is null:
     * with an episode the label and scrim are visible and the ended status is hidden, and without
     * one it is the reverse.
     */
    private void bindShow(ShowPosterViewHolder holder, ShowItem show, int position) {
        bindPoster(holder.poster, show);
        bindProgress(holder.progressBar, show);
        bindWatched(holder.watchedIcon, show, position);
        bindStatus(holder.endedStatusView, show);
        bindScrim(holder.scrimView, show);
        bindContainer(holder.container, show.getId());
        PrimaryEpisode episode = show.getEpisode();
        bindEpisodeStatus(holder.statusView, episode);
    }

    @Override
    void bindPoster(ImageView imageView, ShowItem item) {
        // When a width is available it is narrowed to float and truncated to int, so 154.7 becomes
        // 154, then passed to the sized loader; otherwise the plain poster load is used.
        if (getPosterWidth().isPresent()) {
            int posterWidth = (int) (float) getPosterWidth().get();
            ImageLoader.loadPosterWithWidth(imageView, item.getId(), posterWidth);
        } else {
            ImageLoader.loadPoster(imageView, item.getId());
        }
    }

    private void bindEpisodeStatus(TextView statusView, PrimaryEpisode episode) {
        if (episode != null) {
            statusView.setText(TextFormat.formatSeasonEpisode(
                    episode.getSeasonNumber(),
                    episode.getEpisodeNumber()
            ));
            statusView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the hidden label still takes its layout space and the
            // card's other views keep their positions.
            statusView.setVisibility(View.INVISIBLE);
        }
    }

    private void bindStatus(TextView statusView, ShowItem item) {
        // Receives holder.endedStatusView, which shows the show's getImdbId() value only when
        // there is no next episode.
        if (item.getEpisode() == null) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setText(item.getImdbId());
        } else {
            statusView.setVisibility(View.INVISIBLE);
        }
    }

    private void bindScrim(View view, ShowItem item) {
        // The scrim follows the episode label, not the ended status: it is hidden exactly when the
        // episode is null.
        if (item.getEpisode() == null) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Items are cast by view type, so a mismatch between the type and the item at a position
        // raises ClassCastException.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0: // show item
                ShowItem show = (ShowItem) getItem(position);
                bindShow((ShowPosterViewHolder) holder, show, position);
                break;
            case 1: // section header
                HeaderViewHolder sectionHolder = (HeaderViewHolder) holder;
                NamedItem section = (NamedItem) getItem(position);
                sectionHolder.titleView.setText(section.getName());
                break;
        }
    }
}
