/*
 * Detects a daily update schedule that has stopped running and repairs it. It reads the last run
 * time from preferences, compares it with the clock, and asks the work status reporter for pending
 * tagged work. When the schedule is broken, it calls DailyUpdateScheduler.ensureScheduled. It then
 * sends the last show-update sync log and an exception naming the last run to the crash reporter.
 */
package dailyupdate;

import dalbenia.LogEntryToText;

import java.time.LocalDateTime;
import java.util.Optional;

import app.airtime.DateClock;
import app.settings.AppPreferences;
import dates.DateToText;
import syncstatus.SyncSource;
import syncstatus.SyncStatusStore;
import utils.CrashReporter;
import workers.WorkStatusReporter;

public class ScheduleBrokenChecker {
  private final AppPreferences prefs;
  private final SyncStatusStore logStore;
  private final WorkStatusReporter settings;
  private final CrashReporter errorReporter;
  private final DateClock clock;
  private final DailyUpdateScheduler scheduler;

  public ScheduleBrokenChecker(AppPreferences prefs, SyncStatusStore logStore, WorkStatusReporter settings, CrashReporter errorReporter, DateClock clock, DailyUpdateScheduler scheduler) {
    this.prefs = prefs;
    this.logStore = logStore;
    this.settings = settings;
    this.errorReporter = errorReporter;
    this.clock = clock;
    this.scheduler = scheduler;
  }

  /**
   * When auto update is on, the last daily update is missing or older than three days
   * and no daily update work is pending, schedules it again and reports the broken schedule.
   */
  public void checkSchedule() {
    Optional lastRun = prefs.getDailyUpdateLastRun();
    // A run that never happened counts as out of schedule. For example, at noon on day 10 the
    // cutoff is noon on day 7, so a last run at 11:59 on day 7 is out of schedule.
    boolean outOfSchedule = lastRun.isEmpty() || ((LocalDateTime) lastRun.get()).isBefore(clock.now().minusDays(3L));
    // Pending work with the daily tag stops the repair, so a run that is only waiting to start is
    // not reported.
    boolean isBroken = prefs.isAutoUpdate() && outOfSchedule && !settings.hasPendingWork("update_daily_tag", true);
    if (isBroken) {
      scheduler.ensureScheduled();
      // The log falls back to "-" and the last run to "Never" when they are absent, so both
      // messages are always built.
      String lastLog = (String) logStore.getLastLog(SyncSource.SHOW_UPDATE).map(new LogEntryToText())
              .orElse("-");
      errorReporter.logMessage("Last Daily Update Log: " + lastLog);
      errorReporter.recordException(new IllegalStateException("Schedule of daily update broken. Last Update: " + (String) lastRun.map(new DateToText()).orElse("Never")));
    }
  }
}
