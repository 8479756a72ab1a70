/*
 * Binds show cards and section headers into a RecyclerView using the stream card. The card shows a
 * title, a last-watch date, an episode label, an optional episode title and an air-date line.
 * onCreateViewHolder and onBindViewHolder share view type 0 for shows and 1 for headers. bindShow
 * first hides the two optional text views, then runs the base CardAdapter binders followed by
 * local ones, so each conditional binder only has to turn views on. What the optional lines show
 * depends on two display preferences and on whether the device is a tablet.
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

import app.airtime.DateConverter;
import app.settings.PreferenceUtils;
import app.text.TextFormat;
import com.allenix.showtracker2.R;
import com.allenix.showtracker2.model.NamedItem;
import com.allenix.showtracker2.model.episode.PrimaryEpisode;
import com.allenix.showtracker2.model.show.ShowItem;
import app.watched.ReminderListener;
import utils.DisplayUtils;

import java.time.LocalDateTime;

import java.util.List;

/**
 * Adapter used for stream card.
 */

public class ShowStreamAdapter extends CardAdapter {

    /**
     * Caches the stream card's views; thirdTitleView holds the episode title, and bottomView holds
     * the air-date or to-be-announced line.
     */
    static class ShowStreamViewHolder extends RecyclerView.ViewHolder {
        FrameLayout container;
        ImageView poster;
        TextView lastWatchView;
        TextView titleView;
        ImageView watchedIcon;
        TextView subtitleView;
        TextView thirdTitleView;
        TextView bottomView;
        ProgressBar progressBar;

        ShowStreamViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.card_show_container);
            poster = itemView.findViewById(R.id.poster_image);
            lastWatchView = itemView.findViewById(R.id.card_show_last_watch);
            titleView = itemView.findViewById(R.id.card_show_title);
            watchedIcon = itemView.findViewById(R.id.card_show_watched);
            subtitleView = itemView.findViewById(R.id.card_show_subtitle);
            thirdTitleView = itemView.findViewById(R.id.card_show_third_title);
            bottomView = itemView.findViewById(R.id.card_show_bottom);
            progressBar = itemView.findViewById(R.id.card_show_progress);
        }
    }

    public ShowStreamAdapter(Context context, ReminderListener reminderListener, List items) {
        super(context, reminderListener, items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        RecyclerView.ViewHolder viewHolder = null;
        // 0 builds a stream card, and 1 builds a disabled header row.
        switch (viewType) {
            case 0: // show item
                v = inflater.inflate(R.layout.card_show_stream, parent, false);
                v.setEnabled(true);
                viewHolder = new ShowStreamViewHolder(v);
                break;
            case 1: // section header
                v = inflater.inflate(R.layout.card_header, parent, false);
                v.setEnabled(false);
                viewHolder = new HeaderViewHolder(v);
                break;
        }
        return viewHolder;
    }

    private void bindShow(ShowStreamViewHolder holder, ShowItem show, int position) {
        // Both start GONE because bindBottom never hides them on tablets and leaves them alone
        // when the date preference is off, so a recycled holder would otherwise keep the previous
        // show's text.
        holder.bottomView.setVisibility(View.GONE);
        holder.thirdTitleView.setVisibility(View.GONE);
        bindTitle(holder.titleView, show);
        bindPoster(holder.poster, show);
        bindProgress(holder.progressBar, show);
        bindWatched(holder.watchedIcon, show, position);
        bindLastWatch(holder.lastWatchView, show);
        bindContainer(holder.container, show.getId());
        PrimaryEpisode episode = show.getEpisode();
        bindSubtitle(holder, show, episode);
        bindBottom(holder, show, episode);
    }

    private void bindLastWatch(TextView lastWatchView, ShowItem show) {
        LocalDateTime lastWatch = show.getLastWatch();
        // Both the last-change-date preference and a non-null last watch are needed; if either is
        // missing, the view collapses with GONE.
        if (PreferenceUtils.isLastChangeDateShown(context) && lastWatch != null) {
            lastWatchView.setVisibility(View.VISIBLE);
            lastWatchView.setText(DateConverter.formatShortYear(lastWatch));
        } else {
            lastWatchView.setVisibility(View.GONE);
        }
    }

    private void bindSubtitle(ShowStreamViewHolder holder, ShowItem show, PrimaryEpisode episode) {
        // Uses formatEpisodeLabel here, while the module and poster cards use formatSeasonEpisode
        // for the same two numbers.
        if (episode != null) {
            String seasonAndEpisode = TextFormat.formatEpisodeLabel(episode.getSeasonNumber(), episode.getEpisodeNumber());
            holder.subtitleView.setText(seasonAndEpisode);
        } else {
            holder.subtitleView.setText(show.getImdbId());
            // Clearing the third title leaves no stale text when there is no episode; the view is
            // already GONE from bindShow.
            holder.thirdTitleView.setText("");
        }
    }

    private void bindBottom(ShowStreamViewHolder holder, ShowItem show, PrimaryEpisode episode) {
        // With the preference off nothing runs, so both optional views stay GONE from bindShow.
        if (PreferenceUtils.isNextEpisodeDateShown(context)) {
            if (DisplayUtils.isTablet()) {
                // In the tablet branch, the episode title appears whenever one is formatted,
                // independent of the air date below.
                if (episode != null && episode.getTitleFormatted() != null) {
                    holder.thirdTitleView.setVisibility(View.VISIBLE);
                    holder.thirdTitleView.setText(episode.getTitleFormatted());
                }
                if (episode != null && TextFormat.isNotEmpty(episode.getFirstAired())) {
                    holder.bottomView.setVisibility(View.VISIBLE);
                    holder.bottomView.setText(airtimeFormatter.formatAirDate(episode.getFirstAired()));
                } else if (show.getImdbId() != null && !show.getImdbId().equals("Ended")) {
                    holder.bottomView.setVisibility(View.VISIBLE);
                    holder.bottomView.setText(context.getString(R.string.to_be_announced_short));
                }
            } else if (episode != null && TextFormat.isNotEmpty(episode.getFirstAired())) {
                String fullDate = airtimeFormatter.formatAirDate(episode.getFirstAired());
                holder.bottomView.setVisibility(View.VISIBLE);
                holder.bottomView.setText(fullDate);
            } else if (show.getImdbId() != null && !show.getImdbId().equals("Ended")) {
                holder.bottomView.setVisibility(View.VISIBLE);
                holder.bottomView.setText(context.getString(R.string.to_be_announced_short));
            } else {
                holder.bottomView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast follows the view type, so an item that does not match its type raises
        // ClassCastException.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0: // show item
                ShowItem show = (ShowItem) getItem(position);
                bindShow((ShowStreamViewHolder) holder, show, position);
                break;
            case 1: // section header
                HeaderViewHolder sectionHolder = (HeaderViewHolder) holder;
                NamedItem section = (NamedItem) getItem(position);
                sectionHolder.titleView.setText(section.getName());
                break;
        }
    }
}
