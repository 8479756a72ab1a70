package dailyupdate;

import android.app.Activity;

import com.allenix.showtracker2.features.update.worker.ManualDailyUpdateWorker;

import h1.z_2;

import java.util.function.Consumer;

import java.util.function.Consumer;

public final class ManualDailyUpdateEndCallback implements Consumer {
  public final Activity activity;

  public ManualDailyUpdateEndCallback(Activity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(Object value) {
    // Passes the value, cast to z_2, to ManualDailyUpdateWorker.onFailure with the stored
    // activity.
    ManualDailyUpdateWorker.onFailure(this.activity, (z_2) value);
  }

  /**
   * Chains through the default andThen of Consumer.
   */
  public Consumer andThen(Consumer consumer) {
    return Consumer.super.andThen(consumer);
  }

}
