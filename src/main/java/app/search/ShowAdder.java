/*
 * Adds shows through background fetch work and reports progress to the hosting activity. addShow
 * counts the request, notifies onAddStarted, enqueues the fetch and observes it. Success shows a
 * snackbar and queues a watched-progress dialog when episodes exist, followed by a watchlist
 * dialog; failure shows the worker's message. Either outcome lowers pendingCount, and
 * onAddFinished fires when the count reaches zero, so overlapping adds report finished once, after
 * the last.
 */
package app.search;

import android.app.Activity;
import android.content.Context;

import androidx.work.Data;

import com.allenix.showtracker2.R;
import com.allenix.showtracker2.model.show.Show;
import com.allenix.showtracker2.worker.FetchShowWorker;

import androidx.work.WorkInfo;

import java.util.List;
import java.util.UUID;

import app.watchlist.ui.WatchlistDialog;

import app.ui2.SnackbarView;

import workers.WorkStateChecks;

import com.allenix.showtracker2.features.watchedprogress.WatchedProgressDialog;

import app.dialog.DialogQueue;

public class ShowAdder {

    private final Activity activity;
    private final DialogQueue dialogQueue;
    private final AddShowListener listener;
    /**
     * Fetches started but not yet reported. Example: two adds make it 2, one success brings it to
     * 1, and the next outcome brings it to 0 and ends the batch.
     */
    private int pendingCount = 0;

    public ShowAdder(Context context) {
        this.activity = (Activity) context;
        this.dialogQueue = new DialogQueue();
        // The context must be an Activity implementing AddShowListener. A non-Activity fails the
        // cast above with ClassCastException, and an Activity without the interface gets the
        // RuntimeException.
        if (activity instanceof AddShowListener) {
            this.listener = (AddShowListener) activity;
        } else {
            throw new RuntimeException("Activity must implement LoadShowListener");
        }
    }

    public static void handleFailure(ShowAdder adder, WorkInfo result) {
        adder.reportFailure(result);
    }

    public static void handleAdded(ShowAdder adder, int showId, String title, WorkInfo result) {
        adder.onShowAdded(showId, title, result);
    }

    private void onShowAdded(int showId, String title, WorkInfo result) {
        finishAdd(showId, title);
    }

    private void reportFailure(WorkInfo result) {
        var data = result.getOutputData();
        showResultMessage(data);
    }

    private void finishAdd(int showId, String title) {
        SnackbarView.builder()
            .setActivity(activity)
            .setMessage(activity.getString(R.string.activity_search_added_show, title))
            .build()
            .displayWarning();
        List episodes = listener.getWatchedEpisodes(showId);
        final Show show = listener.getShow(showId);
        // The progress dialog is queued only when the listener reports watched episodes. It is
        // enqueued first, so it appears before the watchlist dialog.
        if (!episodes.isEmpty()) {
            WatchedProgressDialog watchlistDialog = new WatchedProgressDialog(activity, show, episodes);
            dialogQueue.enqueue(watchlistDialog);
        }

        // show comes from the listener lookup and is dereferenced here, so a null show for this id
        // throws.
        WatchlistDialog watchlistDialog = new WatchlistDialog(activity, show.getId(), show.getSeriesName());
        dialogQueue.enqueue(watchlistDialog);
        // Showing starts only when the queue is idle. If a dialog is already up, the new ones wait
        // and appear as each earlier dialog is dismissed or cancelled.
        if (!dialogQueue.isBusy()) {
            dialogQueue.showNext();
        }
        pendingCount--;
        if (pendingCount == 0) {
            listener.onAddFinished();
        }
    }

    private void showResultMessage(Data data) {
        SnackbarView.builder()
            .setActivity(activity)
            .setMessage(data.getString("OUTPUT_MSG"))
            .setType(SnackbarView.SnackbarType.fromValue(data.getInt("OUTPUT_TYPE", 0)))
            .build()
            .displayWarning();
        pendingCount--;
        if (pendingCount == 0) {
            listener.onAddFinished();
        }
    }

    public UUID addShow(int showId, String title) {
        // The counter and start notice come before the work is enqueued, so onAddStarted always
        // precedes that add's finish callback.
        pendingCount++;
        listener.onAddStarted();
        final UUID jobId = FetchShowWorker.enqueueFetch(showId);
        SnackbarView.builder()
            .setActivity(activity)
            .setMessage(activity.getString(R.string.activity_search_adding_show, title))
            .build()
            .displayWarning();

        // Observation is tied to the activity. AddShowConsumer carries this id and title into
        // finishAdd, and AddFailureConsumer routes to the failure message.
        WorkStateChecks.observe(
            jobId,
            activity,
            new AddShowConsumer(this, showId, title),
            new AddFailureConsumer(this)
        );
        return jobId;
    }
}
