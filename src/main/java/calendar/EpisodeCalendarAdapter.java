/*
 * Binds the episode cards for a calendar list. setData replaces both the episode list and the show
 * color map, then redraws every row. Each bind loads the show's poster, sets the title and the
 * season/episode line, attaches a watched-eye toggle, and fills a round one-letter badge in the
 * show's color. When the watched state is toggled, markWatched passes the change to the outer
 * ReminderListener and then updates the episode object in memory. Because of that, a later bind
 * shows the new state without any new data being loaded.
 */
package calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.images.ImageLoader;
import app.settings.PreferenceUtils;
import app.text.TextFormat;

import com.allenix.showtracker2.App;
import com.allenix.showtracker2.R;
import com.allenix.showtracker2.model.episode.PrimaryEpisode;

import options.ShowColor;
import options.WatchedFlag;

import watched.EyeToggleController;
import app.watched.ReminderListener;

import utils.ViewUtils;

import java.time.LocalDateTime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EpisodeCalendarAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Receives the watched-state changes from every row.
     */
    private final ReminderListener actionListener;

    @SuppressWarnings("rawtypes")
    private List episodes = new ArrayList();
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map showsById = new HashMap();

    public EpisodeCalendarAdapter(Context context, ReminderListener actionListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.actionListener = actionListener;
    }

    @SuppressWarnings({"unused", "rawtypes"})
    public PrimaryEpisode getEpisode(int position) {
        return (PrimaryEpisode) episodes.get(position);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setData(List episodes, Map showsById) {
        this.episodes = episodes;
        this.showsById = showsById;
        // notifyDataSetChanged redraws every row, with no diffing between the old list and the new
        // one.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EpisodeViewHolder vh = (EpisodeViewHolder) holder;
        final PrimaryEpisode episode = getEpisode(position);

        ImageLoader.loadPoster(vh.poster, episode.getShowId());

        // The preference is read on every bind, so a changed setting shows up as rows are bound
        // again.
        boolean isAbbr = PreferenceUtils.isShortenedTitles(App.getAppContext());
        vh.title.setText(TextFormat.sortableTitle(episode.getOverview(), isAbbr));
        vh.secondaryTitle.setText(TextFormat.formatSeasonEpisode(episode.getSeason(), episode.getEpisode()));

        // The lambda captures this row's episode, so a toggle updates that exact object.
        ReminderListener listener = (season, episodeNumber, eye, watched) ->
                markWatched(episode, season, episodeNumber, eye, watched);

        // A new controller is created on every bind, linking the eye view to this row's episode
        // and listener.
        new EyeToggleController(context, listener, vh.watchedEye).bind(episode);

        // Passing true shortens the badge to the first letter of the title.
        EpisodeBadge badge = EpisodeBadge.create(episode, (ShowColor) showsById.get(episode.getShowId()), true);
        vh.circle.setText(badge.getText());
        ViewUtils.tintBackgroundFromHex(vh.circle, badge.getLabel());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.card_calendar_episode, parent, false);
        return new EpisodeViewHolder(view);
    }

    private void markWatched(
            PrimaryEpisode episode, int season, int episodeNumber, WatchedFlag eye, LocalDateTime watched) {
        // The outer listener is called first; after that the episode object is changed in place so
        // it matches the new state.
        actionListener.onWatchedChanged(season, episodeNumber, eye, watched);
        episode.setDateWatched(watched);
        episode.setWatchedStatus(eye);
    }

     static class EpisodeViewHolder extends RecyclerView.ViewHolder {
        ImageView poster;
        ImageView watchedEye;
        TextView title;
        TextView secondaryTitle;
        TextView circle;

        /**
         * The views are looked up once per holder and then reused each time the holder is bound.
         */
        EpisodeViewHolder(View view) {
            super(view);
            poster = view.findViewById(R.id.poster_image);
            watchedEye = view.findViewById(R.id.list_item_calendar_episode_module_watched_eye);
            title = view.findViewById(R.id.list_item_calendar_episode_module_title);
            secondaryTitle = view.findViewById(R.id.list_item_calendar_episode_module_secondary_title);
            circle = view.findViewById(R.id.list_item_calendar_episode_module_circle);
        }
    }
}
