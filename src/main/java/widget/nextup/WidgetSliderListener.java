package widget.nextup;

import com.google.android.material.slider.Slider;
import com.allenix.showtracker2.features.nextupwidget.WidgetNextUpConfigurationActivity;

/**
 * Forwards every change, including programmatic ones with fromUser false. Any filtering is left to
 * setTransparencyFromSlider.
 */
public final class WidgetSliderListener implements Slider.OnChangeListener {
    public final WidgetNextUpConfigurationActivity activity;

    public WidgetSliderListener(WidgetNextUpConfigurationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        WidgetNextUpConfigurationActivity.setTransparencyFromSlider(activity, slider, value, fromUser);
    }
}
