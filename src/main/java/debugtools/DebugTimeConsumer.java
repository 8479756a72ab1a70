/*
 * Logs each received time through DebugActivity.logDailyWorkerEnqueued; it holds no state, so one
 * instance can be reused.
 */
package debugtools;

import com.allenix.showtracker2.features.debug.DebugActivity;

import java.time.LocalDateTime;

import java.util.function.Consumer;

public final class DebugTimeConsumer implements Consumer<LocalDateTime> {
  @Override
  public void accept(LocalDateTime next) {
    DebugActivity.logDailyWorkerEnqueued(next);
  }
}
