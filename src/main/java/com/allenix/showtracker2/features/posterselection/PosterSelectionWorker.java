/*
 * Fetches the poster list for a show in WorkManager and hands the result back to the activity.
 * enqueue builds a one-time request carrying the show id, registers success and failure consumers
 * for its id, posts a loading-started event, then enqueues. doWork serialises the fetched list to
 * JSON in its output Data, or on I/O errors stores a message and snackbar type instead. On success
 * the list is parsed, sorted by rating and shown in a PosterSelectionDialog; both outcomes post a
 * loading-finished event.
 */
package com.allenix.showtracker2.features.posterselection;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allenix.showtracker2.App;
import com.allenix.showtracker2.R;
import com.allenix.showtracker2.tmdbapi.ApiIOException;
import com.allenix.showtracker2.tmdbapi.dtos.PosterImage;

import data.repository.ShowRepository;

import events.ShowContentLoadingEvent;

import java.util.stream.Collectors;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tmdb.TmdbApi;

import utils.StreamUtils;

import app.ui2.SnackbarView;

import workers.WorkStateChecks;

public class PosterSelectionWorker extends Worker {

    private final TmdbApi posterRepository;

    public PosterSelectionWorker(@NonNull Context context, @NonNull WorkerParameters workerParams, TmdbApi posterRepository) {
        super(context, workerParams);
        this.posterRepository = posterRepository;
    }

    /**
     * One shared type token, so the list round-trips through the output Data as JSON with its
     * element type kept.
     */
    private static final Type posterListType = new TypeToken<List<PosterImage>>() {
    }.getType();

    public static void enqueue(Activity activity, ShowRepository showRepository, boolean isEnabled, int showId) {
        Data data = new Data.Builder()
                .putInt("SHOW_ID", showId)
                .build();

        WorkRequest request = new OneTimeWorkRequest.Builder(PosterSelectionWorker.class)
                .setInputData(data)
                .build();

        // Observers are attached by request id before enqueueing; PosterListConsumer routes to
        // handleSuccess and WorkOutputConsumer to handleFailure.
        WorkStateChecks.observe(request.getId(),
                activity,
                new PosterListConsumer(activity, showRepository, showId, isEnabled),
                new WorkOutputConsumer(activity));

        // post the loading state so listeners can show progress until the work is done
        EventBus.getDefault().post(new ShowContentLoadingEvent(true));

        WorkManager.getInstance(activity).enqueue(request);
    }

    public static void handleFailure(Activity activity, WorkInfo output) {
        showOutputMessage(activity, output);
    }

    public static void handleSuccess(Activity activity, ShowRepository repository, int showId, boolean isEnabled, WorkInfo output) {
        showPosterSelection(activity, repository, showId, isEnabled, output);
    }

    @Override
    public Result doWork() {
        // 0 is the fallback if SHOW_ID is absent from the input data.
        int showId = getInputData().getInt("SHOW_ID", 0);
        Data.Builder resultBuilder = new Data.Builder();

        try {
            List<PosterImage> values = posterRepository.getSeasons(showId);
            resultBuilder.putString("IMAGE_LIST", new Gson().toJson(values, posterListType));
            return Result.success(resultBuilder.build());
        } catch (FileNotFoundException e) {
            resultBuilder.putString("OUTPUT_MSG", App.getAppContext().getString(R.string.show_content_error_no_poster));
            resultBuilder.putInt("OUTPUT_TYPE", SnackbarView.SnackbarType.WARNING.getValue());
        } catch (IOException | ApiIOException e) {
            resultBuilder.putString("OUTPUT_MSG", App.getAppContext().getString(R.string.tmdb_not_reachable));
            resultBuilder.putInt("OUTPUT_TYPE", SnackbarView.SnackbarType.ERROR.getValue());
        }
        // Only reached from a catch block; the failure Data carries OUTPUT_MSG and OUTPUT_TYPE for
        // showOutputMessage.
        return Result.failure(resultBuilder.build());
    }

    private static int compareByRating(PosterImage p1, PosterImage p2) {
        // Arguments are swapped so higher ratings sort first, e.g. ratings 5.2 and 7.8 come out as
        // 7.8, 5.2.
        return Double.compare(p2.getRating(), p1.getRating());
    }

    private static void showPosterSelection(Activity activity, ShowRepository repository, int showId, boolean isEnabled, WorkInfo output) {
        showPosters(activity, repository, showId, isEnabled, output.getOutputData());
    }

    private static void showOutputMessage(Activity activity, WorkInfo output) {
        Data resultData = output.getOutputData();
        // A missing OUTPUT_TYPE falls back to 0 before conversion to a SnackbarType.
        SnackbarView.builder()
                .setActivity(activity)
                .setMessage(resultData.getString("OUTPUT_MSG"))
                .setType(SnackbarView.SnackbarType.fromValue(resultData.getInt("OUTPUT_TYPE", 0)))
                .build()
                .displayWarning();

        EventBus.getDefault().post(new ShowContentLoadingEvent(false));
    }

    private static void showPosters(Activity activity, ShowRepository repository, int showId, boolean isEnabled, Data resultData) {
        String imageList = resultData.getString("IMAGE_LIST");
        // Gson returns null for a null JSON string, which the check below treats the same as an
        // empty list.
        List<PosterImage> posterImages = new Gson().fromJson(imageList, posterListType);

        if (posterImages == null || posterImages.isEmpty()) {
            SnackbarView.showWarningRes(activity, R.string.show_content_error_no_poster);
        } else {
            sortAndShowDialog(activity, repository, isEnabled, showId, posterImages);
        }

        // post the finished loading state
        EventBus.getDefault().post(new ShowContentLoadingEvent(false));

    }

    private static void sortAndShowDialog(Context context, ShowRepository repository, boolean isEnabled, int showId, List<PosterImage> posterImages) {
        // Sorts into a new list, and passes the activity as the dialog's context, which the dialog
        // later casts back to Activity for its snackbars.
        List<PosterImage> sortedPosters = StreamUtils.streamOrEmpty(posterImages)
                .sorted((p1, p2) -> compareByRating(p1, p2))
                .collect(Collectors.toList());
        new PosterSelectionDialog(context, repository, isEnabled, sortedPosters, showId).show();
    }
}
