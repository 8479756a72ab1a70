package dailyupdate;

import android.app.Activity;

import com.allenix.showtracker2.features.update.worker.ManualUpdateWorker;

import h1.z_2;

import java.util.function.Consumer;

import java.util.function.Consumer;

public final class ManualUpdateStartCallback implements Consumer {
  public final Activity activity;

  public ManualUpdateStartCallback(Activity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(Object value) {
    // Passes the value, cast to z_2, to ManualUpdateWorker.onFailure with the stored activity.
    ManualUpdateWorker.onFailure(this.activity, (z_2) value);
  }

  /**
   * Chains through the default andThen of Consumer.
   */
  public Consumer andThen(Consumer consumer) {
    return Consumer.super.andThen(consumer);
  }

}
