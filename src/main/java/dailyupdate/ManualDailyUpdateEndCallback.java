package dailyupdate;

import android.app.Activity;

import com.allenix.showtracker2.features.update.worker.ManualDailyUpdateWorker;

import androidx.work.WorkInfo;

import java.util.function.Consumer;

import java.util.function.Consumer;

public final class ManualDailyUpdateEndCallback implements Consumer {
  public final Activity activity;

  public ManualDailyUpdateEndCallback(Activity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(Object value) {
    // Passes the value, cast to WorkInfo, to ManualDailyUpdateWorker.onFailure with the stored
    // activity.
    ManualDailyUpdateWorker.onFailure(this.activity, (WorkInfo) value);
  }

  /**
   * Chains through the default andThen of Consumer.
   */
  public Consumer andThen(Consumer consumer) {
    return Consumer.super.andThen(consumer);
  }

}
