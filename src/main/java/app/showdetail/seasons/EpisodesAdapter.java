/*
 * Binds a season's episodes to episode cards in a RecyclerView, and shows or hides each footer
 * section (watched date, network, thumbnail, description) by what the episode carries. Two
 * position-keyed maps remember which cards have their footer open and which have their description
 * expanded, so recycled views are rebound to the same state. setEpisodes keeps these maps only
 * when the old and new lists are non-empty and start with the same season number. A tap toggles
 * the footer, or shows a snackbar when there is nothing to show. A long press opens
 * EpisodeMoreSheet when it has actions for the episode, and the eye icon is wired through
 * EyeToggleController with the given ReminderListener.
 */
package app.showdetail.seasons;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.airtime.AirDateFormatter;

import com.allenix.showtracker2.R;
import com.allenix.showtracker2.model.episode.PrimaryEpisode;
import com.allenix.showtracker2.views.ExpandableTextView;
import com.allenix.showtracker2.views.ShimmerContainer;

import episode.dialog.EpisodeMoreSheet;

import watched.EyeToggleController;
import app.watched.ReminderListener;

import app.ui2.SnackbarView;

import java.util.stream.IntStream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EpisodesAdapter extends RecyclerView.Adapter<EpisodesAdapter.EpisodeViewHolder> {
    private final Context context;
    private final LayoutInflater inflater;
    private final ReminderListener listener;
    private final AirDateFormatter dateFormatter = AirDateFormatter.getInstance();
    // Reference to the episodes
    private final List<PrimaryEpisode> episodes = new ArrayList<>();
    // Indicates if item was expanded
    private final Map<Integer, Boolean> expandedItems = new HashMap<>();
    // Indicates if item's description was expanded
    private final Map<Integer, Boolean> tappedItems = new HashMap<>();

    /**
     * The inflater is built once from the given context and reused by every onCreateViewHolder
     * call.
     */
    public EpisodesAdapter(Context applicationContext, ReminderListener listener) {
        this.context = applicationContext;
        this.inflater = LayoutInflater.from(applicationContext);
        this.listener = listener;
    }

    private static boolean hasDescription(PrimaryEpisode episode) {
        return episode.hasDescription();
    }

    private static boolean hasThumbnail(PrimaryEpisode episode) {
        return episode.hasThumbnail();
    }

    private static boolean msNotYetAired(PrimaryEpisode episode) {
        return !episode.isAired();
    }

    private static boolean hasNetwork(PrimaryEpisode episode) {
        return episode.hasNetwork();
    }

    private static boolean hasWatchedDate(PrimaryEpisode episode) {
        return episode.watched();
    }

    /**
     * True when at least one footer section has content. onEpisodeClick uses it to choose between
     * toggling the footer and showing the no-info snackbar, and bindDescription keeps the footer
     * hidden when it is false.
     */
    private static boolean hasExtraInfo(PrimaryEpisode episode) {
        return hasWatchedDate(episode) || hasThumbnail(episode) || hasDescription(episode) || hasNetwork(episode);
    }

    /**
     * Each section is set to VISIBLE or GONE on every bind, so a recycled holder never keeps a
     * section from a previous episode.
     */
    private static void bindWatchedVisibility(EpisodeViewHolder holder, PrimaryEpisode episode) {
        holder.watchedDateContainer.setVisibility(hasWatchedDate(episode) ? View.VISIBLE : View.GONE);
        holder.networkContainer.setVisibility(hasNetwork(episode) ? View.VISIBLE : View.GONE);
        holder.thumbnail.setVisibility(hasThumbnail(episode) ? View.VISIBLE : View.GONE);
        holder.description.setVisibility(hasDescription(episode) ? View.VISIBLE : View.GONE);
    }

    /**
     * Flips between VISIBLE and GONE and returns whether the group is now visible; an INVISIBLE
     * group counts as not visible, so it becomes VISIBLE and the call returns true.
     */
    private static boolean toggleVisibility(ViewGroup viewGroup) {
        int nextVisibility = viewGroup.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;

        viewGroup.setVisibility(nextVisibility);

        return nextVisibility == View.VISIBLE;
    }

    /**
     * Static bridge that lets EpisodeIdPredicate reach the private episodeIdMatches check.
     */
    public static boolean matchesPosition(EpisodesAdapter episodesAdapter, int episodeId, int idx) {
        return episodesAdapter.episodeIdMatches(episodeId, idx);
    }

    /**
     * Mark episode item as expanded/visible
     *
     * @param position Episode index in collection
     */
    public void expandItem(int position) {
        // Only records the state; the footer opens when the card is next bound, because
        // bindDescription reads expandedItems.
        expandedItems.put(position, true);
    }

    /**
     * Find index at which episode with given id is stored
     *
     * @param episodeId Episode id
     * @return Episode index in underlying collection, or -1 if item was not found
     */
    public int findPositionOfEpisode(int episodeId) {
        // Scans indices from 0 to size minus 1 in order, so the first match wins when several
        // episodes share the number; an empty list gives -1.
        return IntStream.range(0, episodes.size())
                .filter(new EpisodeIdPredicate(this, episodeId))
                .findFirst()
                .orElse(-1);
    }

    /**
     * The footer is shown only when the position is marked expanded and the episode has extra
     * info. Shimmer content visibility is first set from hasThumbnail. Then either a thumbnail
     * load starts (shown footer and aired episode) or the content is forced back to not visible.
     */
    private void bindDescription(EpisodeViewHolder holder, int position, PrimaryEpisode episode) {
        boolean isShownDescription = isItemExpanded(position) && hasExtraInfo(episode);

        holder.footer.setVisibility(isShownDescription ? View.VISIBLE : View.GONE);

        holder.shimmer.setContentVisible(episode.hasThumbnail());

        if (isShownDescription && !msNotYetAired(episode)) {
            loadThumbnail(holder, episode.getThumbnailUrl());
        } else {
            holder.shimmer.setContentVisible(false);
        }
    }

    /**
     * Boolean.TRUE.equals treats a missing entry as collapsed, so positions never toggled need no
     * map entry.
     */
    private boolean isItemExpanded(int position) {
        return Boolean.TRUE.equals(expandedItems.get(position));
    }

    /**
     * The sheet opens with its TV-show action disabled, and only when EpisodeMoreSheet reports
     * actions for this episode; otherwise the no-info snackbar is shown.
     */
    private void showEpisodeInfoDialog(PrimaryEpisode episode) {
        if (EpisodeMoreSheet.shouldShowMoreActions(episode, false)) {
            EpisodeMoreSheet sheet = new EpisodeMoreSheet(context, episode);
            sheet.setTvShowEnabled(false);
            sheet.show();
        } else {
            showNoEpisodeInfo();
        }
    }

    private void loadThumbnail(EpisodeViewHolder holder, String thumbnailUrl) {
        holder.shimmer.loadImage(thumbnailUrl, holder.thumbnail);
    }

    /**
     * Compares the value from getEpisodeNumber at idx with the given id; an idx outside the list
     * throws from List.get.
     */
    private boolean episodeIdMatches(int episodeId, int idx) {
        return episodes.get(idx).getEpisodeNumber() == episodeId;
    }

    /**
     * position must be below getItemCount because the episode is read by index. Each call resets
     * the footer sections, the footer, the shimmer and every text view, so a recycled holder keeps
     * nothing from the previous episode.
     */
    public void bindEpisode(EpisodeViewHolder holder, int position) {
        PrimaryEpisode episode = episodes.get(position);

        bindWatchedVisibility(holder, episode);
        bindDescription(holder, position, episode);
        EyeToggleController.bind(context, listener, holder.watchedIcon, episode);

        holder.title.setText(episode.prependToTitle(episode.getEpisode() + ". "));
        holder.subtitle.setText(dateFormatter.formatAirDate(episode.getFirstAired()));
        holder.watchedDateText.setText(episode.getDateWatchedText());
        holder.description.setText(episode.getDescriptionTrimmed());
        // Five lines show before the toggle. The starting state comes from tappedItems, and each
        // toggle is written back under this position, so the choice survives recycling.
        holder.description.setMaxLinesWithToggle(5, isDescriptionShown(position), expandedState -> onDescriptionToggled(position, expandedState));
        holder.networkText.setText(episode.getNetwork());
        // Both listeners capture this bind's episode, holder and position, and are replaced
        // whenever the card is rebound.
        holder.layout.setOnLongClickListener(v -> onEpisodeLongClick(episode, v));
        holder.layout.setOnClickListener(v -> onEpisodeClick(episode, holder, position, v));
    }

    @Override
    public EpisodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, as RecyclerView requires; the holder looks up its
        // child views once, in its constructor.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.card_episode, parent, false);
        return new EpisodeViewHolder(binding.getRoot());
    }

    /**
     * States are cleared when either list is empty or the first episodes' season numbers differ.
     * For example, replacing season 2 with a refreshed season 2 list keeps open cards, while
     * switching to season 3 clears them. The incoming elements are copied into the adapter's own
     * list, and notifyDataSetChanged rebinds every card.
     */
    public void setEpisodes(List<PrimaryEpisode> episodes) {
        // Reset expanded states when new episodes have different season index
        if (this.episodes.isEmpty() || episodes.isEmpty() || this.episodes.get(0).getSeasonNumber() != episodes.get(0).getSeasonNumber()) {
            expandedItems.clear();
            tappedItems.clear();
        }

        this.episodes.clear();
        this.episodes.addAll(episodes);
        notifyDataSetChanged();
    }

    private boolean isDescriptionShown(int position) {
        return Boolean.TRUE.equals(tappedItems.get(position));
    }

    private void setDescriptionShown(int position, boolean shown) {
        tappedItems.put(position, shown);
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }

    @Override
    public void onBindViewHolder(EpisodeViewHolder holder, int position) {
        bindEpisode(holder, position);
    }

    /**
     * Finds each card view by id once, so binding avoids repeated lookups. layout receives the
     * click handlers, and footer is the section a click toggles.
     */
    static class EpisodeViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView subtitle;
        ImageView watchedIcon;
        ImageView thumbnail;
        ExpandableTextView description;
        ViewGroup watchedDateContainer;
        TextView watchedDateText;
        ViewGroup networkContainer;
        TextView networkText;
        ViewGroup layout;
        ShimmerContainer shimmer;
        ViewGroup footer;

        EpisodeViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.card_episode_title);
            subtitle = itemView.findViewById(R.id.card_episode_subtitle);
            watchedIcon = itemView.findViewById(R.id.card_episode_watched);
            thumbnail = itemView.findViewById(R.id.card_episode_thumbnail);
            description = itemView.findViewById(R.id.card_episode_description);
            watchedDateContainer = itemView.findViewById(R.id.watched_date_container);
            watchedDateText = itemView.findViewById(R.id.watched_date_text);
            networkContainer = itemView.findViewById(R.id.card_episode_network);
            networkText = itemView.findViewById(R.id.card_episode_network_text);
            layout = itemView.findViewById(R.id.card_episode_layout);
            shimmer = itemView.findViewById(R.id.shimmer_view_container);
            footer = itemView.findViewById(R.id.card_episode_footer);
        }
    }

    /**
     * Returning true consumes the long press, so the click listener does not also fire.
     */
    private boolean onEpisodeLongClick(PrimaryEpisode episode, @SuppressWarnings("unused") View view) {
        showEpisodeInfoDialog(episode);
        return true;
    }

    private void showNoEpisodeInfo() {
        SnackbarView.show(context, R.string.fragment_episodes_no_episode_info);
    }

    private void onDescriptionToggled(int position, boolean showDescription) {
        setDescriptionShown(position, showDescription);
    }

    private void onEpisodeClick(PrimaryEpisode episode, EpisodeViewHolder holder, int position, @SuppressWarnings("unused") View view) {
        if (hasExtraInfo(episode)) {
            toggleExpanded(holder, position, episode);
        } else {
            showNoEpisodeInfo();
        }
    }

    /**
     * Changes the holder's footer directly instead of through a rebind, then records the new state
     * so later binds agree. Opening an aired episode starts a thumbnail load; opening an unaired
     * one, or closing, hides the shimmer content. hasExtraInfo is not checked here because
     * onEpisodeClick has already checked it.
     */
    private void toggleExpanded(EpisodeViewHolder holder, int position, PrimaryEpisode episode) {
        boolean nextExpandedState = toggleVisibility(holder.footer);

        if (nextExpandedState) {
            if (msNotYetAired(episode)) {
                holder.shimmer.setContentVisible(false);
            } else {
                loadThumbnail(holder, episode.getThumbnailUrl());
            }
        } else {
            holder.shimmer.setContentVisible(false);
        }

        expandedItems.put(position, nextExpandedState);
    }
}
