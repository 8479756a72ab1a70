/*
 * Adapts a Material Slider change callback to a NumberSelectedListener. Each change, with its
 * slider position, goes to NumberSliderEditText.dispatchSliderChange, which turns the position
 * into a list value before notifying the listener.
 */
package com.allenix.showtracker2.features.watchedprogress;

import com.google.android.material.slider.Slider;

public final class ProgressSliderListener implements Slider.OnChangeListener {
    public final NumberSliderEditText sliderEditText;
    public final NumberSliderEditText.NumberSelectedListener valueListener;

    public ProgressSliderListener(
            NumberSliderEditText sliderEditText,
            NumberSliderEditText.NumberSelectedListener valueListener
    ) {
        this.sliderEditText = sliderEditText;
        this.valueListener = valueListener;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        NumberSliderEditText.dispatchSliderChange(sliderEditText, valueListener, slider, value, fromUser);
    }
}
