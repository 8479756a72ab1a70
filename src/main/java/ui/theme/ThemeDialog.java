/*
 * Dialog that lets the user pick a dark-mode setting and a dark-theme style from two sets of
 * chips. The constructor inflates the layout, checks the chips that match the initial choices, and
 * only then attaches change listeners. Those listeners copy each newly checked chip's value into
 * selectedMode or selectedStyle. OK hands both current selections to the listener and closes;
 * Cancel closes without calling it, so nothing chosen takes effect unless OK is pressed.
 */
package ui.theme;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.allenix.showtracker2.R;

import app.dialog.ThemedDialog;

public class ThemeDialog extends ThemedDialog {
  private final Chip darkOffChip;
  private final Chip darkOnChip;
  private final Chip autoBatteryChip;
  private final Chip systemDefaultChip;
  private final Chip dimmedChip;
  private final Chip blackChip;
  /**
   * Changed only when a chip turns on, so it holds the last checked option, or the initial value
   * if no chip has been checked.
   */
  private ThemeMode selectedMode;
  private ThemeStyle selectedStyle;
  /**
   * The default does nothing, so pressing OK without a setListener call just closes the dialog.
   */
  private ThemeApplyListener listener = ThemeDialog::onApplyDefault;

  public ThemeDialog(
      Context context, ThemeMode initialMode, ThemeStyle initialStyle) {
    super(context);

    selectedMode = initialMode;
    selectedStyle = initialStyle;

    // Inflates through the context field inherited from ThemedDialog, which the super call has set
    // up.
    LayoutInflater inflater = LayoutInflater.from(this.context);
    View layout = inflater.inflate(R.layout.dialog_preference_theme, null);

    darkOffChip = layout.findViewById(R.id.dialog_preference_theme_dark_mode_off);
    darkOnChip = layout.findViewById(R.id.dialog_preference_theme_dark_mode_on);
    autoBatteryChip = layout.findViewById(R.id.dialog_preference_theme_dark_mode_auto_battery);
    systemDefaultChip =
        layout.findViewById(R.id.dialog_preference_theme_dark_mode_system_default);
    dimmedChip = layout.findViewById(R.id.dialog_preference_theme_dark_theme_dimmed);
    blackChip = layout.findViewById(R.id.dialog_preference_theme_dark_theme_black);

    // Battery Saver mode is offered only below API 29, the system default only from API 29 on.
    if (Build.VERSION.SDK_INT >= 29) {
      autoBatteryChip.setVisibility(View.GONE);
    } else {
      systemDefaultChip.setVisibility(View.GONE);
    }

    // The chips are checked before the listeners are bound, so setting up the initial state does
    // not run the handlers.
    bindModeChips(selectedMode);
    bindStyleChips(selectedStyle);
    bindModeListeners();
    bindStyleListeners();

    Button ok = layout.findViewById(R.id.dialog_preference_theme_ok_btn);
    ok.setOnClickListener(this::onOkClicked);

    Button cancel = layout.findViewById(R.id.dialog_preference_theme_cancel_btn);
    cancel.setOnClickListener(this::onCancelClicked);

    setView(layout);
  }

  private static void onApplyDefault(ThemeMode mode, ThemeStyle style) {}

  private void onOkClicked(View view) {
    // Hands over the values held when OK is pressed, which are the last checked chips or the
    // initial values.
    listener.apply(
        selectedMode,
        selectedStyle);
    dismiss();
  }

  private void onCancelClicked(View view) {
    dismiss();
  }

  private void onOffChecked(CompoundButton button, boolean checked) {
    setModeIfChecked(checked, ThemeMode.OFF);
  }

  private void onOnChecked(CompoundButton button, boolean checked) {
    setModeIfChecked(checked, ThemeMode.ON);
  }

  private void onAutoBatteryChecked(CompoundButton button, boolean checked) {
    setModeIfChecked(checked, ThemeMode.AUTO_BATTERY);
  }

  private void onSystemDefaultChecked(CompoundButton button, boolean checked) {
    setModeIfChecked(checked, ThemeMode.SYSTEM_DEFAULT);
  }

  private void onDefaultStyleChecked(CompoundButton button, boolean checked) {
    setStyleIfChecked(checked, ThemeStyle.DEFAULT);
  }

  private void onBlackStyleChecked(CompoundButton button, boolean checked) {
    setStyleIfChecked(checked, ThemeStyle.BLACK);
  }

  /**
   * An unchecked event is ignored. Example: moving from Off to On, the Off chip's unchecked event
   * leaves selectedMode alone and the On chip's checked event sets it to ON, in either order.
   */
  private void setModeIfChecked(boolean checked, ThemeMode mode) {
    selectedMode = checked ? mode : selectedMode;
  }

  private void setStyleIfChecked(boolean checked, ThemeStyle style) {
    selectedStyle = checked ? style : selectedStyle;
  }

  private void bindModeListeners() {
    darkOffChip.setOnCheckedChangeListener(this::onOffChecked);
    darkOnChip.setOnCheckedChangeListener(this::onOnChecked);
    autoBatteryChip.setOnCheckedChangeListener(this::onAutoBatteryChecked);
    systemDefaultChip.setOnCheckedChangeListener(this::onSystemDefaultChecked);
  }

  private void bindStyleListeners() {
    dimmedChip.setOnCheckedChangeListener(this::onDefaultStyleChecked);
    blackChip.setOnCheckedChangeListener(this::onBlackStyleChecked);
  }

  private void bindModeChips(ThemeMode mode) {
    updateModeChip(darkOffChip, ThemeMode.OFF, mode);
    updateModeChip(darkOnChip, ThemeMode.ON, mode);
    updateModeChip(autoBatteryChip, ThemeMode.AUTO_BATTERY, mode);
    updateModeChip(systemDefaultChip, ThemeMode.SYSTEM_DEFAULT, mode);
  }

  private void bindStyleChips(ThemeStyle style) {
    // The dimmed chip stands for ThemeStyle.DEFAULT.
    updateStyleChip(dimmedChip, ThemeStyle.DEFAULT, style);
    updateStyleChip(blackChip, ThemeStyle.BLACK, style);
  }

  /**
   * Checks the chip only when its candidate equals the current value, and replaces the layout's
   * text with the enum label.
   */
  private void updateModeChip(Chip chip, ThemeMode candidate, ThemeMode current) {
    chip.setChecked(candidate == current);
    chip.setText(candidate.getLabel());
  }

  private void updateStyleChip(Chip chip, ThemeStyle candidate, ThemeStyle current) {
    chip.setChecked(candidate == current);
    chip.setText(candidate.getLabel());
  }

  /**
   * Replaces the no-op default; it must be set before OK is pressed, or the choice is dropped.
   */
  public void setListener(
      ThemeApplyListener listener) {
    this.listener = listener;
  }

  /**
   * Receives the mode and style that are selected when OK is pressed.
   */
  public interface ThemeApplyListener {
    void apply(
        ThemeMode selectedMode,
        ThemeStyle selectedStyle);
  }
}
