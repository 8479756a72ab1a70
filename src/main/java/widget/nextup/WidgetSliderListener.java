package widget.nextup;

import com.google.android.material.slider.Slider;
import com.allenix.showtracker2.features.nextupwidget.WidgetNextUpConfigurationActivity;

/**
 * Forwards every change, including programmatic ones with fromUser false, to the activity's
 * transparency.
 */
public final class WidgetSliderListener implements Slider.OnChangeListener {
    public final WidgetNextUpConfigurationActivity activity;

    public WidgetSliderListener(WidgetNextUpConfigurationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        activity.transparency = (int) value;
    }
}
