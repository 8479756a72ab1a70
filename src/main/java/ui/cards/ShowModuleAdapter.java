/*
 * Binds a mixed list of show cards and section headers into a RecyclerView using the module card
 * layout. onCreateViewHolder inflates a layout by view type, and onBindViewHolder casts the item
 * at that position to ShowItem or NamedItem to match. A show card is filled by the base
 * CardAdapter's shared binders for title, poster, progress, watched icon and container. Local
 * binders then add the episode subtitle and an optional air-date line.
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

import app.airtime.LabelStyle;
import app.settings.PreferenceUtils;
import app.text.TextFormat;
import com.allenix.showtracker2.R;
import com.allenix.showtracker2.model.NamedItem;
import com.allenix.showtracker2.model.episode.PrimaryEpisode;
import com.allenix.showtracker2.model.show.ShowItem;
import app.watched.ReminderListener;
import utils.DisplayUtils;

import java.util.List;

/**
 * Adapter used for module card.
 */

public class ShowModuleAdapter extends CardAdapter {

    /**
     * Looks up each view of the module card once, when the holder is created, so rebinding a
     * recycled holder only sets values.
     */
    static class ShowModuleViewHolder extends RecyclerView.ViewHolder {
        FrameLayout container;
        ImageView poster;
        ImageView watchedIcon;
        TextView titleView;
        TextView subtitleView;
        TextView bottomView;
        ProgressBar progressBar;

        ShowModuleViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.card_show_module_container);
            poster = itemView.findViewById(R.id.poster_image);
            watchedIcon = itemView.findViewById(R.id.card_show_module_watched);
            titleView = itemView.findViewById(R.id.card_show_module_title);
            subtitleView = itemView.findViewById(R.id.card_show_module_subtitle);
            bottomView = itemView.findViewById(R.id.card_show_module_bottom);
            progressBar = itemView.findViewById(R.id.card_show_module_progress);
        }
    }

    public ShowModuleAdapter(Context context, ReminderListener reminderListener, List items) {
        super(context, reminderListener, items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        RecyclerView.ViewHolder viewHolder = null;
        // View type 0 gets a show card and 1 a section header; onBindViewHolder uses the same
        // numbering to pick its casts.
        switch (viewType) {
            case 0: // show item
                v = inflater.inflate(R.layout.card_show_module, parent, false);
                v.setEnabled(true);
                viewHolder = new ShowModuleViewHolder(v);
                break;
            case 1: // section header
                v = inflater.inflate(R.layout.card_header, parent, false);
                v.setEnabled(false);
                viewHolder = new HeaderViewHolder(v);
                break;
        }
        return viewHolder;
    }

    private void bindShow(ShowModuleViewHolder holder, ShowItem show, int position) {
        // Reset to GONE first because bindBottom only ever makes this view visible, so a recycled
        // holder that showed an air date for an earlier show would keep it when the new show fails
        // the preference or tablet check.
        holder.bottomView.setVisibility(View.GONE);
        bindTitle(holder.titleView, show);
        bindPoster(holder.poster, show);
        bindProgress(holder.progressBar, show);
        bindWatched(holder.watchedIcon, show, position);
        bindContainer(holder.container, show.getId());
        PrimaryEpisode episode = show.getEpisode();
        bindSubtitle(holder.subtitleView, show, episode);
        bindBottom(holder, episode);
    }

    private void bindSubtitle(TextView titleView, ShowItem show, PrimaryEpisode episode) {
        // With a next episode this shows its season and episode numbers, otherwise the show's
        // getImdbId() value; the parameter receives holder.subtitleView despite its name.
        if (episode != null) {
            titleView.setText(TextFormat.formatSeasonEpisode(episode.getSeasonNumber(), episode.getEpisodeNumber()));
        } else {
            titleView.setText(show.getImdbId());
        }
    }

    private void bindBottom(ShowModuleViewHolder holder, PrimaryEpisode episode) {
        // Shown only when the next-episode-date preference is on and the device is a tablet;
        // otherwise the line stays GONE as bindShow left it.
        if (PreferenceUtils.isNextEpisodeDateShown(context) && DisplayUtils.isTablet()) {
            holder.bottomView.setVisibility(View.VISIBLE);
            // A null episode or an empty first-air value both fall through to the short
            // to-be-announced string.
            if (episode != null && TextFormat.isNotEmpty(episode.getFirstAired())) {
                holder.bottomView.setText(airtimeFormatter.formatAirDateStyled(episode.getFirstAired(), LabelStyle.SHORT));
            } else {
                holder.bottomView.setText(context.getString(R.string.to_be_announced_short));
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A position whose item does not match its view type raises ClassCastException at the
        // casts below.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0: // show item
                ShowItem show = (ShowItem) getItem(position);
                bindShow((ShowModuleViewHolder) holder, show, position);
                break;
            case 1: // section header
                HeaderViewHolder sectionHolder = (HeaderViewHolder) holder;
                NamedItem section = (NamedItem) getItem(position);
                sectionHolder.titleView.setText(section.getName());
                break;
        }
    }
}
