/*
 * Dialog of actions for one show, built by ShowContentActivity through its builder. It can mark
 * episodes watched at a chosen time, download missing images, open the show's IMDb page, or toggle
 * hiding episodes. createContentView inflates the layout, wires the actions to this instance,
 * syncs the switch with the show, and hides the download action when nothing is missing. Downloads
 * report back through the listener: onDownloadStarted before the tasks start, then
 * onDownloadFinished once they all complete, followed by a snackbar with the count.
 */
package com.allenix.showtracker2.features.showcontent;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.allenix.showtracker2.App;
import com.allenix.showtracker2.R;
import com.allenix.showtracker2.database.ShowsContract;
import com.allenix.showtracker2.model.episode.PrimaryEpisode;
import com.allenix.showtracker2.model.show.Show;

import app.dialog.MessageDialog;
import app.picker.DateTimePickerDialog;
import app.ui2.SnackbarView;

import dialogs.BaseDialog;

import java.time.LocalDateTime;

import lombok.NonNull;

import services.ImageDownloader;
import services.ShowDataWriter;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tasks.Task;

import app.ui2.SnackbarView;
import utils.UrlOpener;

public class ShowViewerOptionsSheet extends BaseDialog implements View.OnClickListener, View.OnLongClickListener {
    private final Activity activity;
    private final ImageDownloader imageServiceHelper;
    private final ShowDataWriter episodeService;
    private final Show show;
    private final ShowViewerOptionsSheet.ShowViewerOptionsSheetListener listener;
    /**
     * Assigned in createContentView; the hide-episodes branches of onClick rely on it being set.
     */
    private SwitchCompat hideEpisodesSwitch;

    public ShowViewerOptionsSheet(Activity activity, ShowDataWriter episodeService, ImageDownloader imageServiceHelper, Show show, ShowViewerOptionsSheetListener listener) {
        super(activity);
        this.activity = activity;
        this.imageServiceHelper = imageServiceHelper;
        this.episodeService = episodeService;
        this.show = show;
        this.listener = listener;
    }

    public static ShowViewerOptionsSheetBuilder newBuilder() {
        return new ShowViewerOptionsSheetBuilder();
    }

    /**
     * The task's own outcome is not read; the success count comes from the image helper instead.
     */
    private void onImagesDownloaded(Task result) {
        showDownloadResult();
    }

    private void markEpisodesWatched(int showId, LocalDateTime time) {
        this.episodeService.recordEpisodeTime(showId, time);
    }

    private void downloadMissingImages() {
        listener.onDownloadStarted();
        // whenAll completes once every task has finished, and addOnCompleteListener fires whether
        // the combined task succeeded or failed. The callback still runs after the sheet is
        // dismissed.
        Tasks.whenAll(imageServiceHelper.buildShowImageTasks(activity, show.getId()))
                .addOnCompleteListener(this::onImagesDownloaded);
    }

    private void showDownloadResult() {
        listener.onDownloadFinished();

        int downloadedCount = imageServiceHelper.getSuccessCount();
        // A count of 0 means nothing was fetched. Otherwise the show and actor URIs are notified
        // so their observers reload. The count is passed twice: once to pick the plural form and
        // once to fill the number, for example 3 gives the "other" form with 3.
        if (downloadedCount == 0) {
            SnackbarView.showWarningRes(activity, R.string.show_content_no_missing_images);
        } else {
            activity.getContentResolver().notifyChange(ShowsContract.ShowsEntry.CONTENT_URI, null);
            activity.getContentResolver().notifyChange(ShowsContract.ActorsEntry.CONTENT_URI, null);
            String message = App.getAppContext().getResources()
                    .getQuantityString(R.plurals.show_content_missing_images_loaded, downloadedCount, downloadedCount);
            SnackbarView.showWarning(activity, message);
        }
    }

    private void openImdbPage() {
        String url = App.getAppContext().getString(R.string.show_content_imdb_id_url, show.getImdbId());
        UrlOpener.openUrl(activity, url);
    }

    private void markAsWatched() {
        int showId = show.getId();
        PrimaryEpisode episode = this.episodeService.getNextEpisode(showId);
        // A null next episode means nothing is left to mark. Otherwise the write happens only when
        // the user picks a time in the picker, which may be after this sheet has closed.
        if (episode != null) {
            DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(activity);
            dateTimePickerDialog.setListener(time -> this.markEpisodesWatched(showId, time));
            dateTimePickerDialog.show();
        } else {
            SnackbarView.showInfo(activity, "Show is already marked as watched");
        }
    }

    /**
     * Persists the flag and updates the in-memory Show, so a sheet opened later on the same show
     * shows the new switch state.
     */
    private void applyHideEpisodes(boolean flag) {
        this.episodeService.setHideEpisodes(show.getId(), flag);
        show.setHideEpisodes(flag);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sheet_action_mark_as_watched) {
            markAsWatched();
            dismiss();
        } else if (id == R.id.sheet_action_download_missing_images) {
            downloadMissingImages();
            dismiss();
        } else if (id == R.id.sheet_action_imdb) {
            openImdbPage();
            dismiss();
        } else if (id == R.id.sheet_action_hide_episodes) {
            // A click on the row does not toggle the switch, so the switch is flipped here and the
            // new value applied. The sheet stays open for both hide-episodes actions.
            boolean isChecked = hideEpisodesSwitch.isChecked();
            hideEpisodesSwitch.setChecked(!isChecked);
            applyHideEpisodes(!isChecked);
        } else if (id == R.id.sheet_action_hide_episodes_switch) {
            // The switch toggles itself before onClick runs, so its current state is already the
            // new value.
            boolean isChecked = hideEpisodesSwitch.isChecked();
            applyHideEpisodes(isChecked);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (v.getId() == R.id.sheet_action_hide_episodes) {
            MessageDialog.showMessage(activity, R.string.show_content_activity_hide_episodes_description);
        }
        // Returning true consumes the long click, so no click is delivered after the description
        // dialog.
        return true;
    }

    @Override
    protected View createContentView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.sheet_show_viewer_options, null);
        TextView markAsWatched = view.findViewById(R.id.sheet_action_mark_as_watched);
        TextView downloadMissingImages = view.findViewById(R.id.sheet_action_download_missing_images);
        TextView imdb = view.findViewById(R.id.sheet_action_imdb);
        hideEpisodesSwitch = view.findViewById(R.id.sheet_action_hide_episodes_switch);
        ConstraintLayout hideEpisodesLayout = view.findViewById(R.id.sheet_action_hide_episodes);
        markAsWatched.setOnClickListener(this);
        downloadMissingImages.setOnClickListener(this);
        imdb.setOnClickListener(this);
        hideEpisodesSwitch.setOnClickListener(this);
        hideEpisodesLayout.setOnClickListener(this);
        hideEpisodesLayout.setOnLongClickListener(this);

        hideEpisodesSwitch.setChecked(show.isHideEpisodes());

        // The download action is shown only when the helper reports missing images for this show.
        boolean needsDownload = imageServiceHelper.needsImageDownload(activity, show);
        downloadMissingImages.setVisibility(needsDownload ? View.VISIBLE : View.GONE);

        return view;
    }

    public interface ShowViewerOptionsSheetListener {
        void onDownloadStarted();

        void onDownloadFinished();
    }

    public static class ShowViewerOptionsSheetBuilder {
        private Activity context;
        private ShowDataWriter showService;
        private ImageDownloader imageServiceHelper;
        private Show show;
        private ShowViewerOptionsSheetListener listener;

        /**
         * Passes the collected values straight to the constructor without checking them, so any
         * setter left uncalled gives a null field.
         */
        public ShowViewerOptionsSheet build() {
            return new ShowViewerOptionsSheet(context, showService, imageServiceHelper, show, listener);
        }

        public ShowViewerOptionsSheetBuilder context(@NonNull Activity context) {
            this.context = context;
            return this;
        }

        public ShowViewerOptionsSheetBuilder imageServiceHelper(ImageDownloader imageServiceHelper) {
            this.imageServiceHelper = imageServiceHelper;
            return this;
        }

        public ShowViewerOptionsSheetBuilder listener(ShowViewerOptionsSheetListener listener) {
            this.listener = listener;
            return this;
        }

        public ShowViewerOptionsSheetBuilder show(Show show) {
            this.show = show;
            return this;
        }

        public ShowViewerOptionsSheetBuilder showService(ShowDataWriter showService) {
            this.showService = showService;
            return this;
        }

        @Override
        public String toString() {
            return "ShowViewerOptionsSheet.ShowViewerOptionsSheetBuilder(context=" + context + ", showService=" + showService
                    + ", imageServiceHelper=" + imageServiceHelper + ", show=" + show + ", listener=" + listener + ")";
        }

        /**
         * Package-private, so code outside the package obtains a builder through
         * ShowViewerOptionsSheet.newBuilder.
         */
        ShowViewerOptionsSheetBuilder() {
        }
    }
}
