/*
 * A WorkManager job that fetches one show by its id and stores it. enqueueFetch builds a one-time
 * request that carries the id under "SHOW_ID" with the tag "TAG_FETCH_SHOW", enqueues it, and
 * returns the request id so callers can observe the work. doWork returns success, or failure with
 * a user message and a snackbar type in the output data: error for an IOException, warning for any
 * other exception.
 */
package com.allenix.showtracker2.worker;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.allenix.showtracker2.App;
import com.allenix.showtracker2.R;

import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import androidx.work.OneTimeWorkRequest;

import app.ui2.SnackbarView;

import java.io.IOException;
import java.util.UUID;

import services.ShowFetcher;

import utils.CrashReporter;

public class FetchShowWorker extends Worker {

  private final CrashReporter logger;
  private final ShowFetcher showRepository;

  /**
   * WorkManager's default factory only calls a constructor taking Context and WorkerParameters, so
   * these extra dependencies have to be supplied by a custom WorkerFactory.
   */
  public FetchShowWorker(Context context, WorkerParameters params, ShowFetcher showRepository, CrashReporter logger) {
    super(context, params);

    this.showRepository = showRepository;
    this.logger = logger;
  }

  public static OneTimeWorkRequest buildWorkRequest(int showId) {

    Data inputData = new Data.Builder()
        .putInt("SHOW_ID", showId)
        .build();

    return new OneTimeWorkRequest.Builder(FetchShowWorker.class).setInputData(inputData)
        .addTag("TAG_FETCH_SHOW")
        .build();
  }

  public static UUID enqueueFetch(int showId) {
    WorkRequest workRequest = buildWorkRequest(showId);

    Context context = App.getAppContext();
    WorkManager.getInstance(context).enqueue(workRequest);
    return workRequest.getId();
  }

  @Override
  public ListenableWorker.Result doWork() {
    // A missing SHOW_ID yields -1, which is passed to fetchAndStore unchanged.
    int showId = this.getInputData().getInt("SHOW_ID", -1);

    Data.Builder output = new Data.Builder();
    try {
      showRepository.fetchAndStore(showId);
      return ListenableWorker.Result.success();

    } catch (IOException e) {

      output.putString("OUTPUT_MSG", App.getAppContext().getString(R.string.tmdb_not_reachable));
      output.putInt("OUTPUT_TYPE", SnackbarView.SnackbarType.ERROR.getValue());

      logger.recordException(e);
      return ListenableWorker.Result.failure(output.build());
    } catch (Exception e) {

      output.putString("OUTPUT_MSG", App.getAppContext().getString(R.string.activity_search_error_add_show));
      output.putInt("OUTPUT_TYPE", SnackbarView.SnackbarType.WARNING.getValue());

      logger.recordException(e);
      return ListenableWorker.Result.failure(output.build());
    }
  }
}
