/*
 * Abstract base holding the debug screen's eight controls, one text input and seven buttons, as
 * public final fields. DebugActivityBinding's executeBindings only clears its dirty flags, so the
 * binding itself never writes to any of these views.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class DebugBaseBinding extends ViewDataBinding {

  // views
  @NonNull
  public final Button airInfoWorkerButton;
  @NonNull
  public final Button cancelAirInfoWorkerButton;
  @NonNull
  public final Button cancelDailyWorkerButton;
  @NonNull
  public final TextInputEditText dailyUpdateTimestampInput;
  @NonNull
  public final Button dailyUpdateTimestampButton;
  @NonNull
  public final Button dailyWorkerButton;
  @NonNull
  public final Button syncTraktWorkerButton;
  @NonNull
  public final Button togglePremiumButton;

  /**
   * Parameter order does not follow the layout order: DebugActivityBinding passes binding slots 5,
   * 6, 4, 1, 2, 3, 7 and 8, so a new view must be added at matching positions in both places.
   */
  protected DebugBaseBinding(Object bindingComponent, View root, int localFieldCount
    , Button airInfoWorkerButton
    , Button cancelAirInfoWorkerButton
    , Button cancelDailyWorkerButton
    , TextInputEditText dailyUpdateTimestampInput
    , Button dailyUpdateTimestampButton
    , Button dailyWorkerButton
    , Button syncTraktWorkerButton
    , Button togglePremiumButton
      ) {
    super(bindingComponent, root, localFieldCount);
    this.airInfoWorkerButton = airInfoWorkerButton;
    this.cancelAirInfoWorkerButton = cancelAirInfoWorkerButton;
    this.cancelDailyWorkerButton = cancelDailyWorkerButton;
    this.dailyUpdateTimestampInput = dailyUpdateTimestampInput;
    this.dailyUpdateTimestampButton = dailyUpdateTimestampButton;
    this.dailyWorkerButton = dailyWorkerButton;
    this.syncTraktWorkerButton = syncTraktWorkerButton;
    this.togglePremiumButton = togglePremiumButton;
  }
}
