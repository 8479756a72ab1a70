/*
 * Records a failed daily update. The error text goes to the sync status store under the
 * show-update source, and a log line goes to the crash reporter. The exception itself is recorded
 * only when TextFormat.noneContains passes for the message against a fixed list of network-error
 * phrases.
 */
package dailyupdate;

import com.allenix.showtracker2.exceptions.DatabaseOperationException;

import app.text.TextFormat;
import syncstatus.SyncSource;
import syncstatus.SyncStatusStore;
import utils.CrashReporter;

import java.util.List;

public class DailyUpdateFailureHandler {
  private final SyncStatusStore logStore;
  private final CrashReporter errorReporter;

  public DailyUpdateFailureHandler(SyncStatusStore logStore, CrashReporter errorReporter) {
    this.logStore = logStore;
    this.errorReporter = errorReporter;
  }

  /**
   * These phrases are the list checked by TextFormat.noneContains in handleFailure.
   */
  private static final List ignoredErrorMessages = ListUtils.listOf(
          "No address associated with hostname",
          "failed to connect to api.themoviedb.org", "timeout");

  public void handleFailure(String workerName, Exception ex) {
    String errorMessage;

    if (ex instanceof DatabaseOperationException) {
      // Database failures give their text through getErrorMessage, while other exceptions use
      // getMessage, which may be null.
      errorMessage = ((DatabaseOperationException) ex).getErrorMessage();
    } else {
      errorMessage = ex.getMessage();
    }
    logStore.setError(SyncSource.SHOW_UPDATE, errorMessage);
    errorReporter.logWithDetail(workerName, "DailyUpdateWorker: Failed");

    if (TextFormat.noneContains(errorMessage, ignoredErrorMessages)) {
      errorReporter.recordException(ex);
    }
  }

}
