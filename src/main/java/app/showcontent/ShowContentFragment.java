/*
 * Shows one show's watch progress, next episode and details, with actions for manual update,
 * timeline and poster selection. onCreate reads the show id from the host activity's intent.
 * onViewCreated starts a loader that builds a ShowContent in the background from the show
 * repository and the notifier's next episode, and onLoadFinished hands it to bindContent to fill
 * the data-bound views. Dependencies are injected during super.onAttach, before host is set.
 * Watched changes from the next-episode eye control come back through onWatchedChanged and go to
 * the notifier.
 */
package app.showcontent;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.allenix.showtracker2.R;
import com.allenix.showtracker2.database.ShowsContract;
import com.allenix.showtracker2.features.posterselection.PosterSelectionWorker;
import com.allenix.showtracker2.features.update.worker.ManualUpdateWorker;
import com.allenix.showtracker2.model.episode.PrimaryEpisode;
import com.allenix.showtracker2.model.show.Show;

import app.timeline.TimelineDialogFragment;

import episode.dialog.EpisodeDialog;
import episode.dialog.EpisodeMoreSheet;

import app.ui2.SnackbarView;

import app.airtime.AirDateFormatter;

import java.time.LocalDateTime;

import app.loader.ValueLoader;

import options.WatchedFlag;

import app.ui2.SnackbarView;

import app.binding.ShowDetailsBinding;

import app.settings.AppPreferences;

import data.repository.EpisodeRepository;
import data.repository.ShowRepository;

import services.ShowDataWriter;

import watched.EyeToggleController;
import app.watched.ReminderListener;

import app.text.TextFormat;

public class ShowContentFragment extends HiltFragmentBase implements LoaderManager.LoaderCallbacks<ShowContent>, ReminderListener {

    /**
     * Package-private so ShowContentFragmentInjector can assign these five fields directly.
     */
    AppPreferences settings;
    ShowDataWriter notifier;
    ShowRepository showRepository;
    EpisodeRepository episodeRepository;
    AirDateFormatter textFormatter;
    /**
     * Stays 0 when the activity intent has no extras.
     */
    private int showId;
    /**
     * Set in onAttach by casting the context, so attaching to an activity that is not an
     * AppCompatActivity throws ClassCastException.
     */
    private AppCompatActivity host;
    /**
     * Null until onCreateView, so bindContent and onViewCreated depend on the view existing.
     */
    private ShowDetailsBinding binding;

    /**
     * Appends " - " and the formatted air date only when the episode has a first-aired value;
     * otherwise only the season/episode text is returned.
     */
    private String formatEpisodeTitle(PrimaryEpisode episode) {
        String seasonEpisodeTitle = TextFormat.formatSeasonEpisode(episode.getSeasonNumber(), episode.getEpisodeNumber());
        String formattedAirDate = "";
        if (!TextUtils.isEmpty(episode.getFirstAired())) {
            formattedAirDate = textFormatter.formatAirDate(episode.getFirstAired());
            return seasonEpisodeTitle + " - " + formattedAirDate;
        } else {
            return seasonEpisodeTitle;
        }
    }

    /**
     * A tap passes the show id and episode id to markEpisodeAsWatched, which opens an
     * EpisodeDialog for them.
     */
    private void onEpisodeClicked(Show show, PrimaryEpisode episode, View view) {
        markEpisodeAsWatched(show.getId(), episode.getId());
    }

    private boolean onEpisodeLongClicked(PrimaryEpisode episode, View view) {
        return showEpisodeDialog(episode.getId());
    }

    private void onManualUpdateClicked(View view) {
        startManualUpdate();
    }

    private void onTimelineClicked(View view) {
        showTimelineDialog();
    }

    private void onPosterClicked(View view) {
        startPosterSelection();
    }

    /**
     * Returning true consumes the long press, so the FAB's normal click does not also fire.
     */
    private boolean showTooltip(@StringRes int stringRes, View view) {
        SnackbarView.show(host, host.getString(stringRes));
        return true;
    }

    private void startPosterSelection() {
        // The premium flag is read at click time, so a change in settings applies to the next
        // selection.
        boolean isPremium = settings.isPremiumUser();
        PosterSelectionWorker.enqueue(host, showRepository, isPremium, showId);
    }

    private void showTimelineDialog() {
        FragmentManager fm = host.getSupportFragmentManager();
        TimelineDialogFragment.newInstance(showId)
                .show(fm, "");
    }

    private void startManualUpdate() {
        // The warning snackbar is shown before the update work is enqueued.
        SnackbarView.showWarningRes(host, R.string.show_content_activity_manual_update_started);
        ManualUpdateWorker.enqueueUpdate(showId, getActivity());
    }

    private void markEpisodeAsWatched(int showId, int episodeId) {
        EpisodeDialog episodeDialog = new EpisodeDialog(host, this, episodeRepository, textFormatter);
        episodeDialog.showEpisode(showId, episodeId);
    }

    private boolean showEpisodeDialog(int episodeId) {
        // Looks up the episode by id and opens the more-actions sheet; true consumes the long
        // press.
        PrimaryEpisode episode = episodeRepository.getEpisode(episodeId);
        EpisodeMoreSheet moreSheet = new EpisodeMoreSheet(host, episode);
        moreSheet.show();
        return true;
    }

    private void bindLongClick(FloatingActionButton floatingActionButton, @StringRes int stringRes) {
        floatingActionButton.setOnLongClickListener(view -> showTooltip(stringRes, view));
    }

    public void bindContent(Loader loader, ShowContent content) {
        // A missing show closes the host activity and nothing is bound.
        if (content.getShow() == null && getActivity() != null) {
            getActivity().finish();
            return;
        }

        Show show = content.getShow();
        PrimaryEpisode episode = content.getEpisode();

        binding.progressCount.setText(content.getProgressText());
        // The bar's maximum is the total episode count, so 3 watched of 10 fills it three tenths
        // of the way.
        binding.progressBar.setMax(show.getEpisodesCount());
        binding.progressBar.setProgress(show.getWatchedCount());

        // With no next episode, the whole next-episode row is hidden and its old listeners are
        // left as they were.
        if (episode == null) {
            binding.nextEpisodeLayout.setVisibility(View.GONE);
        } else {
            binding.nextEpisodeLayout.setVisibility(View.VISIBLE);
            String title = episode.getTitleFormatted();
            binding.nextEpisodeTitle.setText(title);
            binding.nextEpisodeSubtitle.setText(formatEpisodeTitle(episode));
            // These listeners capture the show and episode from this load; each new load sets them
            // again with fresh values.
            binding.nextEpisodeLayout.setOnClickListener(v -> onEpisodeClicked(show, episode, v));
            binding.nextEpisodeLayout.setOnLongClickListener(v -> onEpisodeLongClicked(episode, v));
            EyeToggleController.bind(
                    host,
                    this,
                    binding.nextEpisodeWatchedEye, episode);
        }
        boolean hasOverview = content.hasOverview();
        // The description is shown only when the show reports an overview.
        binding.descriptionLayout.setVisibility(hasOverview ? View.VISIBLE : View.GONE);

        if (hasOverview) {
            binding.description.setText(content.getOverview());
            binding.description.setExpandable(4);
        }

        binding.ratingBar.setRating(content.getRating());
        binding.ratingText.setText(content.getRatingText());
        binding.network.setText(content.getNetwork());
        binding.status.setText(content.getStatus());
        binding.runtime.setText(content.getRuntimeText());
        binding.genres.setText(content.getGenres());
    }

    @Override
    public void onWatchedChanged(int showId, int episodeId, WatchedFlag watchedFlag, LocalDateTime airDate) {
        notifier.scheduleEpisodeUpdate(showId, episodeId, watchedFlag, airDate);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs after super.onAttach has already injected, so the injected fields exist before host
        // does.
        host = (AppCompatActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads the activity's intent extras rather than fragment arguments; the "showId" key
        // matches the one ShowContentIntentFactory writes.
        Bundle arguments = getActivity().getIntent().getExtras();
        if (arguments != null) {
            showId = arguments.getInt("showId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container, because the fragment manager adds the returned root
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_show_content, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        binding.manualUpdateAction.fab
                .setOnClickListener(this::onManualUpdateClicked);
        bindLongClick(binding.manualUpdateAction.fab, R.string.show_content_activity_manual_update);

        binding.timelineAction.fab
                .setOnClickListener(this::onTimelineClicked);
        bindLongClick(binding.timelineAction.fab, R.string.dialog_timeline_title);

        binding.choosePosterAction.fab
                .setOnClickListener(this::onPosterClicked);
        bindLongClick(binding.choosePosterAction.fab, R.string.show_content_activity_select_poster);

        // initLoader reuses an existing loader with this id, for example after a configuration
        // change, instead of creating a new one.
        LoaderManager.getInstance(this)
                .initLoader(R.id.loader_shows, null, this);
    }

    @Override
    public void onLoadFinished(Loader loader, ShowContent data) {
        bindContent(loader, data);
    }
    @Override
    public void onLoaderReset(Loader loader) {
        /*NOP*/
    }
    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        return new ValueLoader<ShowContent>(host, ShowsContract.CONTENT_URI) {
            @Override
            public ShowContent loadInBackground() {
                // Reads the field each time a load runs, on the loader's background thread.
                int showId = ShowContentFragment.this.showId;
                Show show = showRepository.getShow(showId);
                // May be null; bindContent then hides the next-episode row.
                PrimaryEpisode episode = notifier.getNextEpisode(showId);
                return new ShowContent(show, episode);
            }
        };
    }
}
