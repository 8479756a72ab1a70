package dailyupdate;

import android.app.Activity;

import com.allenix.showtracker2.features.update.worker.ManualUpdateWorker;

import androidx.work.WorkInfo;

import java.util.function.Consumer;

import java.util.function.Consumer;

public final class ManualUpdateStartCallback implements Consumer {
  public final Activity activity;

  public ManualUpdateStartCallback(Activity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(Object value) {
    // Passes the value, cast to WorkInfo, to ManualUpdateWorker.onFailure with the stored activity.
    ManualUpdateWorker.onFailure(this.activity, (WorkInfo) value);
  }

  /**
   * Chains through the default andThen of Consumer.
   */
  public Consumer andThen(Consumer consumer) {
    return Consumer.super.andThen(consumer);
  }

}
