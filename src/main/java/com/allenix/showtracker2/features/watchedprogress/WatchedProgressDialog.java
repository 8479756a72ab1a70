/*
 * Shows a dialog where the user picks the last watched season and episode of a show, or marks the
 * show finished, and reports the choice to the hosting context through WatchedProgressCallback. A
 * ProgressRange built from the season list supplies the seasons and, per season, the episodes.
 * Changing the season rebuilds the episode choices. Choose and Finished both call the callback and
 * then dismissAction, while Cancel only dismisses. Focus moves from the season field to the
 * episode field and then to the Choose button, wired once the dialog exists.
 */
package com.allenix.showtracker2.features.watchedprogress;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.allenix.showtracker2.R;
import com.allenix.showtracker2.model.show.Show;

import app.dialog.ThemedDialog;

import java.util.List;

import progress.ProgressRange;

public class WatchedProgressDialog extends ThemedDialog {

    private final WatchedProgressCallback progressCallback;
    private final NumberSliderEditText seasonInput;
    private final NumberSliderEditText episodeInput;

    public WatchedProgressDialog(Context context, Show show, List seasons) {
        super(context);

        // The context held by the base dialog must implement the callback; otherwise construction
        // fails with a RuntimeException naming the interface.
        if (this.context instanceof WatchedProgressCallback) {
            progressCallback = (WatchedProgressCallback) this.context;
        } else {
            throw new RuntimeException("Context must implement " + WatchedProgressCallback.class.getName());
        }

        setCustomTitle(createTitle(show.getSeriesName()));
        View dialogContent = LayoutInflater.from(this.context).inflate(R.layout.dialog_watched_progress, null);
        setView(dialogContent);

        seasonInput = dialogContent.findViewById(R.id.dialog_progress_season_input);
        episodeInput = dialogContent.findViewById(R.id.dialog_progress_episode_input);

        ProgressRange watchedProgress = new ProgressRange(seasons);

        populateSeasons(watchedProgress);
        // Episode choices depend on the season chosen by populateSeasons, so this must run after
        // it; the episode index then starts at 0.
        updateEpisodeRange(seasonInput.getValue(), watchedProgress);
        episodeInput.resetIndex();

        // Added after setup, so the initial population does not reach this listener; later season
        // changes rebuild the episode list.
        seasonInput.setValueListener(season -> onSeasonChanged(watchedProgress, season));

        setPositiveButton(R.string.choose, (dialog, which) -> onChooseClicked(show, dialog, which));
        setNegativeButton(R.string.cancel, (dialog, which) -> onCancelClicked(dialog, which));
        setNeutralButton(R.string.finished, (dialog, which) -> onFinishedClicked(show, dialog, which));
    }

    private void updateEpisodeRange(int season, ProgressRange watchedProgress) {
        List<Integer> episodeRange = watchedProgress.getEpisodes(season);
        // An empty season leaves the episode input as it was.
        if (episodeRange.isEmpty()) {
            return;
        }

        // A season whose first and last episodes are equal shows that episode fixed and disabled;
        // enableInput undoes this when a later season has a wider range.
        if (watchedProgress.getFirstEpisode(season) == watchedProgress.getLastEpisode(season)) {
            episodeInput.setSingleValue(episodeRange.get(0));
        } else {
            episodeInput.enableInput();
            episodeInput.setValueRange(episodeRange);
        }
    }

    private void populateSeasons(ProgressRange watchedProgress) {
        List<Integer> seasonRange = watchedProgress.getSeasons();
        if (seasonRange.isEmpty()) return;

        // The first entry of the season list is the initial selection, whether there is one season
        // or several.
        int lastSeason = seasonRange.get(0);
        if (watchedProgress.getFirstSeason() == watchedProgress.getLastSeason()) {
            seasonInput.setSingleValue(lastSeason);
        } else {
            seasonInput.setValueRange(seasonRange);
        }

        seasonInput.setValue(lastSeason);
    }

    private void onSeasonChanged(ProgressRange watchedProgress, int season) {
        updateEpisodeRange(season, watchedProgress);
    }

    private void onChooseClicked(Show show, DialogInterface dialog, int which) {
        saveProgress(show.getId());
    }

    private void onCancelClicked(DialogInterface dialog, int which) {
        dismissAction.run();
    }

    private void onFinishedClicked(Show show, DialogInterface dialog, int which) {
        markFinished(show.getId());
    }

    private void saveProgress(int seriesId) {
        int season = seasonInput.getValue();
        int episode = episodeInput.getValue();
        progressCallback.saveWatchedProgress(seriesId, season, episode);
        // dismissAction comes from the base dialog and runs only after the callback has received
        // the values.
        dismissAction.run();
    }

    private void markFinished(int seriesId) {
        progressCallback.markSeriesFinished(seriesId);
        dismissAction.run();
    }

    @Override
    public void onCreated(AlertDialog dialog) {
        super.onCreated(dialog);
        // The positive button can only be looked up from the created dialog, so the focus chain is
        // wired here rather than in the constructor.
        Button chooseButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        seasonInput.setNextFocusView(episodeInput.getEditText());
        episodeInput.setNextFocusView(chooseButton);
    }

    /**
     * Implemented by the context that opens the dialog; season and episode are list values, not
     * slider indexes.
     */
    public interface WatchedProgressCallback {
        void saveWatchedProgress(int seriesId, int season, int episode);

        void markSeriesFinished(int seriesId);
    }
}
