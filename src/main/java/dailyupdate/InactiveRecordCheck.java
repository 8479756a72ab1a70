/*
 * Uses a stored boolean preference as a once-only flag, so that auto update being off is reported
 * a single time rather than on every check.
 */
package dailyupdate;

import app.settings.AppPreferences;
import utils.CrashReporter;

/**
 * Reports once to the error reporting service that the automatic
 * daily update is turned off.
 */
public class InactiveRecordCheck {
  private final AppPreferences prefs;
  private final CrashReporter errorReporter;

  public InactiveRecordCheck(AppPreferences prefs, CrashReporter errorReporter) {
    this.prefs = prefs;
    this.errorReporter = errorReporter;
  }

  /**
   * Once this key holds true, no further report is made, even if auto update is later turned on
   * and off again.
   */
  private static final String DUI_RECORDED = "DAILY_UPDATE_INACTIVE_RECORDED";

  public void recordInactiveIfNeeded() {
    boolean alreadyRecorded = prefs.getBoolean(DUI_RECORDED, false);
    if (!prefs.isAutoUpdate() && !alreadyRecorded) {
      // The flag is written before the report is sent.
      prefs.putBoolean(DUI_RECORDED, true);
      errorReporter.recordException(new IllegalStateException("Recorded inactive daily update."));
    }
  }
}
