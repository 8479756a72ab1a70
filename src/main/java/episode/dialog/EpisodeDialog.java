/*
 * Shows one episode of a show in a Material alert dialog and lets the user step to neighbouring
 * episodes without leaving it. Each public entry point loads the show's episode ids and reverses
 * them when seasons are sorted descending. showEpisodeDialog then fills the inflated layout from
 * the repository's episode and adds Next, Previous and More buttons. Navigation dismisses the
 * dialog held in alertDialog and calls showEpisodeDialog again with the same id list, so the order
 * chosen at entry is reused for every step. The More button hands the episode to EpisodeMoreSheet.
 */
package episode.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.airtime.AirDateFormatter;
import app.airtime.DateConverter;
import app.dialog.BaseDialog;
import app.settings.PreferenceUtils;

import com.allenix.showtracker2.R;
import com.allenix.showtracker2.model.episode.PrimaryEpisode;
import com.allenix.showtracker2.views.ExpandableTextView;
import com.allenix.showtracker2.views.ShimmerContainer;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import data.repository.EpisodeRepository;

import java.time.LocalDateTime;

import options.WatchedFlag;

import com.google.common.collect.Iterables;

import watched.EyeToggleController;
import app.watched.ReminderListener;

import java.util.Collections;
import java.util.List;

public class EpisodeDialog extends BaseDialog {

    /**
     * Outer listener told of every watched-state change made through the eye toggle, before the
     * dialog updates its own watched-date row.
     */
    private final ReminderListener watchedListener;
    private final AirDateFormatter dateFormatter;
    private final EpisodeRepository episodeRepository;
    /**
     * Show whose episodes are being browsed; set on every entry point and read by the navigation
     * handlers when they reopen the dialog.
     */
    private int showId;
    /**
     * Dialog currently on screen; the navigation handlers dismiss it before showing the neighbour.
     * It is left unchanged when context is null, because showDialog is then skipped.
     */
    private AlertDialog alertDialog;


    public EpisodeDialog(Context context, ReminderListener watchedListener, EpisodeRepository repository, AirDateFormatter formatter) {
        super(context);
        this.watchedListener = watchedListener;
        this.episodeRepository = repository;
        this.dateFormatter = formatter;
    }

    /**
     * Decides whether the Next button appears. When descending, the list passed in is already
     * reversed, so the end reached by Next is index 0; otherwise it is the last index. The list
     * must be non-empty, because get(0) and getLast both throw on an empty list.
     */
    private boolean hasNextEpisode(List<Integer> episodes, Integer episodeId) {
        if (PreferenceUtils.isSeasonsSortedDescending(context)) {
            return !episodeId.equals(episodes.get(0));
        } else {
            return !episodeId.equals(Iterables.getLast(episodes));
        }
    }

    /**
     * Mirror of hasNextEpisode: the end reached by Previous is the last index when descending and
     * index 0 otherwise.
     */
    private boolean hasPreviousEpisode(List<Integer> episodes, Integer episodeId) {
        if (PreferenceUtils.isSeasonsSortedDescending(context)) {
            return !episodeId.equals(Iterables.getLast(episodes));

        } else {
            return !episodeId.equals(episodes.get(0));
        }
    }

    /**
     * Reverses the repository's list in place when seasons are sorted descending; the later index
     * steps and end checks assume this order.
     */
    private List<Integer> getEpisodeList(int showId) {
        List<Integer> episodes = episodeRepository.getEpisodeIds(showId);

        if (PreferenceUtils.isSeasonsSortedDescending(context)) {
            Collections.reverse(episodes);
        }

        return episodes;
    }

    /**
     * Moves one place from the current id: down when descending, up otherwise. It is reached from
     * the Next button, whose guard keeps the index in range. Example, ascending [10, 11, 12] with
     * current 11: index 1 becomes 2, giving 12.
     */
    private Integer getPreviousEpisodeId(List<Integer> episodes, Integer episodeId) {
        boolean episodesDescending = PreferenceUtils.isSeasonsSortedDescending(context);
        int index = episodes.indexOf(episodeId);
        int newIndex = episodesDescending ? --index : ++index;

        return episodes.get(newIndex);
    }

    /**
     * Opposite step to getPreviousEpisodeId: up when descending, down otherwise. It is reached
     * from the Previous button. Example, ascending [10, 11, 12] with current 11: index 1 becomes
     * 0, giving 10.
     */
    private Integer getNextEpisodeId(List<Integer> episodes, Integer episodeId) {
        boolean episodesDescending = PreferenceUtils.isSeasonsSortedDescending(context);
        int index = episodes.indexOf(episodeId);
        int newIndex = episodesDescending ? ++index : --index;

        return episodes.get(newIndex);
    }

    /**
     * Builds a heading such as "S2E5 - " for season 2, episode 5, which prependToTitle puts before
     * the episode's own title.
     */
    private String getEpisodeTitle(PrimaryEpisode ep) {
        String title = ep.prependToTitle("S" + ep.getSeasonNumber() + "E" + ep.getEpisodeNumber() + " - ");

        return title;
    }

    private void openMoreSheet(PrimaryEpisode ep, DialogInterface dialogInterface, int which) {
        EpisodeMoreSheet moreSheet = new EpisodeMoreSheet(context, ep);
        moreSheet.show();
    }

    /**
     * Dismisses the current dialog first so only one episode dialog is shown, then reopens on the
     * id from getPreviousEpisodeId with the same list.
     */
    private void openPreviousEpisode(List<Integer> episodes, int episodeId, DialogInterface dialog, int w) {
        alertDialog.dismiss();

        Integer prevId = getPreviousEpisodeId(episodes, episodeId);
        showEpisodeDialog(showId, prevId, episodes);
    }

    private void openNextEpisode(List<Integer> episodes, int episodeId, DialogInterface dialog, int w) {
        alertDialog.dismiss();

        Integer nextId = getNextEpisodeId(episodes, episodeId);
        showEpisodeDialog(showId, nextId, episodes);
    }

    /**
     * Forwards the change to the outer listener first. The watched-date row is then shown only for
     * WATCHED and filled with the formatted watchedAt; for any other flag the row is hidden and
     * its text left as it was.
     */
    private void bindWatchedDate(ViewGroup watchedDateContainer, TextView watchedDateText, int showId, int episodeId,
                                 WatchedFlag watchedFlag, LocalDateTime watchedAt) {
        watchedListener.onWatchedChanged(showId, episodeId, watchedFlag, watchedAt);

        boolean watched = watchedFlag == WatchedFlag.WATCHED;
        watchedDateContainer.setVisibility(watched ? View.VISIBLE : View.GONE);

        if (watched) {
            watchedDateText.setText(DateConverter.formatDateTime(watchedAt));
        }
    }

    private DialogInterface.OnClickListener createMoreListener(PrimaryEpisode ep) {
        return (dialogInterface, w) -> openMoreSheet(ep, dialogInterface, w);
    }

    /**
     * Wired to the Previous button. It routes to openNextEpisode, whose index step moves toward
     * the end checked by hasPreviousEpisode.
     */
    private DialogInterface.OnClickListener createPreviousListener(int episodeId, List<Integer> episodes) {
        return (dialog, w) -> openNextEpisode(episodes, episodeId, dialog, w);
    }

    /**
     * Wired to the Next button. It routes to openPreviousEpisode, whose index step moves toward
     * the end checked by hasNextEpisode.
     */
    private DialogInterface.OnClickListener createNextListener(int episodeId, List<Integer> episodes) {
        return (dialog, w) -> openPreviousEpisode(episodes, episodeId, dialog, w);
    }

    /**
     * Next and Previous are added only when a neighbour exists on that side. The first or last
     * episode therefore shows just one of them, and a single-episode list shows neither; More is
     * always added.
     */
    private void addActionButtons(List<Integer> episodes, PrimaryEpisode ep, MaterialAlertDialogBuilder dialogBuilder) {
        int episodeId = ep.getId();

        if (hasNextEpisode(episodes, episodeId)) {
            dialogBuilder.setPositiveButton(R.string.episode_dialog_next, createNextListener(episodeId, episodes));
        }
        if (hasPreviousEpisode(episodes, episodeId)) {
            dialogBuilder.setNegativeButton(R.string.episode_dialog_previous, createPreviousListener(episodeId, episodes));
        }

        dialogBuilder.setNeutralButton(R.string.episode_dialog_more, createMoreListener(ep));
    }

    /**
     * Entry point by ids: builds the ordered id list for the show and opens the dialog on
     * episodeId.
     */
    public void showEpisode(int showId, int episodeId) {
        this.showId = showId;
        List<Integer> episodes = getEpisodeList(showId);
        showEpisodeDialog(showId, episodeId, episodes);
    }

    /**
     * Builds and shows a fresh dialog on every call. episodes must already be in display order,
     * because navigation steps through it by index.
     */
    public void showEpisodeDialog(int showId, int episodeId, List<Integer> episodes) {
        this.showId = showId;

        PrimaryEpisode ep = episodeRepository.getEpisode(episodeId);
        MaterialAlertDialogBuilder dialogBuilder = createBuilder();
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_episode, null);

        addActionButtons(episodes, ep, dialogBuilder);
        final TextView title = (TextView) dialogView.findViewById(R.id.card_episode_title);
        final TextView subTitle = (TextView) dialogView.findViewById(R.id.card_episode_subtitle);
        final ImageView thumbnail = (ImageView) dialogView.findViewById(R.id.card_episode_thumbnail);
        final ViewGroup header = (ViewGroup) dialogView.findViewById(R.id.card_episode_header);
        final ShimmerContainer shimmerContainer = (ShimmerContainer) dialogView.findViewById(R.id.shimmer_view_container);
        final ViewGroup watchedDateContainer = (ViewGroup) dialogView.findViewById(R.id.watched_date_container);
        final TextView watchedDateText = (TextView) dialogView.findViewById(R.id.watched_date_text);
        final ExpandableTextView description = (ExpandableTextView) dialogView.findViewById(R.id.card_episode_description);
        final ViewGroup network = (ViewGroup) dialogView.findViewById(R.id.card_episode_network);
        final TextView networkText = (TextView) dialogView.findViewById(R.id.card_episode_network_text);

        // With a thumbnail, the header gets a dark translucent background and white text so it
        // reads over the image; without one, the image view is removed from the layout.
        boolean episodeHasThumbnail = ep.canLoadThumbnail();
        if (episodeHasThumbnail) {
            shimmerContainer.loadImage(ep.getThumbnailUrl(), thumbnail);

            header.setBackgroundColor(context.getResources().getColor(R.color.transparent_black_dark));
            title.setTextColor(context.getResources().getColor(R.color.white));
            subTitle.setTextColor(context.getResources().getColor(R.color.white));

        } else { // Hide thumbnail box
            thumbnail.setVisibility(View.GONE);
        }

        // Local listener called by the eye toggle; it routes to bindWatchedDate with this dialog's
        // watched-date views.
        ReminderListener l = (watchedShowId, watchedEpisodeId, watchedFlag, watchedAt) ->
                bindWatchedDate(watchedDateContainer, watchedDateText, watchedShowId, watchedEpisodeId, watchedFlag, watchedAt);

        final ImageView epWatchedImg = (ImageView) dialogView.findViewById(R.id.card_episode_watched);
        new EyeToggleController(context, l, epWatchedImg, episodeHasThumbnail).bind(ep);

        // The initial watched-date state comes from the episode itself; later changes arrive
        // through the listener above.
        watchedDateContainer.setVisibility(ep.watched() ? View.VISIBLE : View.GONE);
        watchedDateText.setText(ep.getDateWatchedText());

        network.setVisibility(ep.hasNetwork() ? View.VISIBLE : View.GONE);
        networkText.setText(ep.getNetwork());

        title.setMaxLines(3);
        title.setText(getEpisodeTitle(ep));

        subTitle.setText(dateFormatter.formatAirDate(ep.getFirstAired()));

        boolean displayDescription = ep.hasDescription();
        description.setVisibility(displayDescription ? View.VISIBLE : View.GONE);
        description.setText(ep.getDescriptionTrimmed());
        description.setExpandable(5);

        dialogBuilder.setView(dialogView);

        // The dialog is shown and remembered only when a context exists.
        if (context != null) {
            alertDialog = showDialog(dialogBuilder);
        }
    }

    /**
     * Entry point from an already loaded episode: takes the show id from it, storing it in showId
     * within the same expression, and opens the dialog on that episode.
     */
    public void showEpisodeFromModel(PrimaryEpisode ep) {
        List<Integer> episodes = getEpisodeList(this.showId = ep.getShowId());
        showEpisodeDialog(ep.getShowId(), ep.getId(), episodes);
    }

}
