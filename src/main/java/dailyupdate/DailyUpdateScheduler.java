/*
 * Schedules the daily update as a one-time WorkManager job for DailyUpdateWorker, tagged
 * "update_daily_tag" and needing a network connection. Every scheduling path goes through
 * enqueueDailyWork. That method does nothing and returns empty while hasEnqueuedWork reports work
 * with the tag. reschedule first cancels by the same name and then asks for a run two seconds out.
 * Callers get the planned run time, or an empty Optional when nothing was queued.
 */
package dailyupdate;

import android.util.Log;

import com.allenix.showtracker2.App;
import com.allenix.showtracker2.features.update.worker.DailyUpdateWorker;

import app.airtime.DateClock;
import app.airtime.UpdateIntervals;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import utils.CrashReporter;
import workers.WorkStatusReporter;

import java.time.LocalDateTime;
import java.util.Optional;

import java.util.concurrent.TimeUnit;

public class DailyUpdateScheduler {

  private final DateClock clock;
  private final WorkStatusReporter settings;
  private final CrashReporter errorReporter;

  public DailyUpdateScheduler(DateClock clock, WorkStatusReporter settings, CrashReporter errorReporter) {
    this.clock = clock;
    this.settings = settings;
    this.errorReporter = errorReporter;
  }

  /**
   * The tag set here is the same string that hasEnqueuedWork and cancelUniqueWork look up, so all
   * three refer to this request.
   */
  private OneTimeWorkRequest buildWorkRequest(long delaySeconds) {
    Constraints constraints = new Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build();

    return (OneTimeWorkRequest) ((OneTimeWorkRequest.Builder) ((OneTimeWorkRequest.Builder) ((OneTimeWorkRequest.Builder) new OneTimeWorkRequest.Builder(DailyUpdateWorker.class)
            .setInitialDelay(delaySeconds, TimeUnit.SECONDS))
            .setConstraints(constraints)).addTag("update_daily_tag"))
            .build();
  }

  /**
   * The planned time is the clock's current time plus the delay, taken before the request is
   * built. For example, 28800 seconds from 06:00 gives 14:00.
   */
  private Optional enqueueDailyWork(long delaySeconds) {
    if (settings.hasEnqueuedWork("update_daily_tag")) {
      return Optional.empty();
    }

    LocalDateTime nextUpdateTime = clock.now().plusSeconds(delaySeconds);
    OneTimeWorkRequest dailyWork = buildWorkRequest(delaySeconds);
    settings.enqueue(dailyWork);
    return Optional.of(nextUpdateTime);
  }

  /**
   * Cancels the scheduled daily update work.
   */
  public void cancel() {
    Log.d(App.appName, "Cancel daily update workers.");
    settings.cancelUniqueWork("update_daily_tag");
  }

  /**
   * Cancels the daily update and schedules it again in two seconds.
   *
   * @return the planned run time, empty when the work is already queued.
   */
  public Optional<LocalDateTime> reschedule() {
    // Cancel runs first so that the enqueued-work check in enqueueDailyWork does not find the old
    // request and skip the new one.
    cancel();
    return this.enqueueDailyWork(2L);
  }

  /**
   * Schedules the next daily update.
   *
   * @param acknowledgeSchedule when true, the delay follows the daily update schedule; otherwise eight hours
   */
  public synchronized Optional scheduleNext(boolean acknowledgeSchedule) {
    // The method is synchronized, so concurrent scheduleNext calls take turns through the enqueued
    // check and the enqueue.
    LocalDateTime now = clock.now();
    long timeToNextExecution = acknowledgeSchedule
            ? UpdateIntervals.dailyInterval(now, true)
            : 28800L;
    return enqueueDailyWork(timeToNextExecution);
  }

  /**
   * Asks for a run on the regular schedule without cancelling anything, then logs either the
   * planned time or that a run was already queued.
   */
  public void ensureScheduled() {
    Optional rescheduledJob = scheduleNext(true);
    if (rescheduledJob.isPresent()) {
      errorReporter.logMessage("DailyUpdateWorker: " + rescheduledJob.get());
    } else {
      errorReporter.logMessage("Work for daily update already in queue.");
    }
  }
}
