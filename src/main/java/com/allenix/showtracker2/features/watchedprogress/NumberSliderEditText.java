/*
 * Combines a numeric text field and a slider to pick one number from a fixed list. The slider
 * position is an index into that list, and the text field shows the value at that index. Moving
 * the slider rewrites the text. Committing the text from the keyboard moves the slider to the
 * matching index, and unknown input falls back to index 0. A list must be supplied through
 * setValueRange or setSingleValue before any value is read or shown. Listeners added with
 * setValueListener receive the list value, not the index, on every slider change.
 */
package com.allenix.showtracker2.features.watchedprogress;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.allenix.showtracker2.R;


import utils.DisplayUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

public class NumberSliderEditText extends ConstraintLayout {

    @Getter
    private final TextInputEditText editText;
    private final Slider slider;
    /**
     * Ordered choices; slider positions 0 to size-1 map onto these entries, and indexOf lookups
     * return the first match if a number appears twice.
     */
    private List<Integer> values = new ArrayList<>();
    /**
     * Index of the selected entry, kept in step with the slider by the change listener and used to
     * rewrite the text.
     */
    private int currentIndex;
    @Setter
    private View nextFocusView;

    public NumberSliderEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.misc_number_slider_edit_text, this);

        TextInputLayout inputLayout = contentView.findViewById(R.id.input_layout);
        inputLayout.setPrefixText(readPrefixText(context, attrs));

        editText = contentView.findViewById(R.id.edit_text);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Only digits can be typed, so parsing in getCurrentEditTextIndexValue fails only on empty
        // text or numbers too large for an int.
        editText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        editText.setOnEditorActionListener(((v, actionId, event) -> onEditorAction(v, actionId, event)));

        slider = contentView.findViewById(R.id.slider);
        slider.setStepSize(1);
        // Ticks start visible; setSingleValue hides them later by making both tints transparent.
        setSliderTickColor(false);
        slider.addOnChangeListener((slider, value, fromUser) -> onSliderChanged(slider, value, fromUser));
    }

    /**
     * Static entry point that lets ProgressSliderListener reach the private onValueSelected of the
     * given instance.
     */
    public static void dispatchSliderChange(NumberSliderEditText sliderEditText, NumberSelectedListener valueListener,
                                            Slider slider, float value, boolean fromUser) {
        sliderEditText.onValueSelected(valueListener, slider, value, fromUser);
    }

    private ColorStateList activeTickColor(boolean hidden) {
        @ColorRes int colorResId = hidden ? android.R.color.transparent : R.color.primary_54;
        return ColorStateList.valueOf(editText.getResources().getColor(colorResId));
    }

    private ColorStateList inactiveTickColor(boolean hidden) {
        @ColorRes int colorResId = hidden ? android.R.color.transparent : R.color.primary_300;
        return ColorStateList.valueOf(editText.getResources().getColor(colorResId));
    }

    private String readPrefixText(Context context, AttributeSet attrs) {
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.NumberSliderEditText, 0, 0);
        try {
            // Reads the styleable's first attribute as the prefix text; getString returns null
            // when the layout does not set it.
            return styledAttrs.getString(0);
        } finally {
            // Recycled in finally so the TypedArray is released even if reading throws.
            styledAttrs.recycle();
        }
    }

    private Integer valueAt(int index) {
        return values.get(index);
    }

    private void onValueSelected(NumberSelectedListener valueListener, Slider slider, float value, boolean fromUser) {
        // The float position is truncated to an index; step size 1 keeps it whole, e.g. 2.0 maps
        // to values.get(2).
        valueListener.onNumberSelected(valueAt((int) value));
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE ||
                actionId == EditorInfo.IME_ACTION_NEXT ||
                actionId == EditorInfo.IME_ACTION_PREVIOUS ||
                actionId == EditorInfo.IME_NULL
        ) {
            commitEditText();
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }

    private void onSliderChanged(Slider slider, float value, boolean fromUser) {
        updateFromSlider(value);
    }

    private void updateFromSlider(float value) {
        currentIndex = (int) value;
        // Rewrites the text only when it does not already name this index.
        if (currentIndex != getCurrentEditTextIndexValue()) {
            setEditText(currentIndex);
        }
    }

    private void commitEditText() {
        int sliderValue = (int) slider.getValue();
        int editTextValue = getCurrentEditTextIndexValue();
        // Setting the slider fires its change listener, which sets currentIndex to editTextValue;
        // when the slider already matches, currentIndex is left as it was.
        if (sliderValue != editTextValue) {
            slider.setValue(editTextValue);
        }
        // Rewriting from currentIndex normalises unmatched input, e.g. with values [1, 2, 5],
        // typing 4 gives index 0 and the field shows 1.
        setEditText(currentIndex);

        if (nextFocusView != null) {
            editText.clearFocus();
            nextFocusView.requestFocus();
        }

        // Keeps the keyboard open only when focus moves on to another text field.
        if (nextFocusView == null || !(nextFocusView instanceof EditText)) {
            DisplayUtils.hideKeyboard(editText);
        }
    }

    private int getCurrentEditTextIndexValue() {
        int index;
        try {
            int enteredValue = Integer.parseInt(editText.getText().toString());
            index = values.indexOf(enteredValue);
        } catch (NumberFormatException e) {
            // Empty text and numbers beyond int range both fall back to index 0, as does a number
            // missing from the list below.
            return 0;
        }
        if (index == -1) {
            return 0;
        } else {
            return index;
        }
    }

    private void setEditText(int sliderPosition) {
        editText.setText(String.valueOf(valueAt(sliderPosition)));
    }

    /**
     * Updates field, text and slider together; the slider's listener then sets currentIndex to the
     * same index again.
     */
    private void setIndexValue(int index) {
        currentIndex = index;
        setEditText(currentIndex);
        slider.setValue(currentIndex);
    }

    private void setSliderTickColor(boolean hidden) {
        slider.setTickInactiveTintList(inactiveTickColor(hidden));
        slider.setTickActiveTintList(activeTickColor(hidden));
    }

    public void enableInput() {
        editText.setEnabled(true);
        setSliderTickColor(false);
        slider.setEnabled(true);
    }

    public void setValueListener(NumberSelectedListener valueListener) {
        slider.addOnChangeListener(new ProgressSliderListener(this, valueListener));
    }

    public void resetIndex() {
        setIndexValue(0);
    }

    /**
     * Reads the slider position, not the text, so typing that has not been committed is not
     * reflected.
     */
    public int getValue() {
        return valueAt((int) slider.getValue());
    }

    public void setSingleValue(int value) {
        values = Collections.singletonList(value);
        currentIndex = 0;
        editText.setEnabled(false);
        editText.setText(String.valueOf(value));
        setSliderTickColor(true);
        slider.setValueFrom(0);
        // valueTo is 1, not 0, because the slider needs a range wider than zero; the slider is
        // disabled, so position 1 cannot be chosen.
        slider.setValueTo(1);
        slider.setValue(0);
        slider.setEnabled(false);
    }

    public void setValue(int value) {
        int index = values.indexOf(value);
        setIndexValue(index);
    }

    public void setValueRange(List<Integer> values) {
        this.values = values;

        int highestIndex = values.size() - 1;
        slider.setValueFrom(0);
        slider.setValueTo(highestIndex);

        // Clamps a selection beyond the new list, e.g. index 8 with a new list of five entries
        // becomes index 4; smaller indexes are kept.
        if (currentIndex > highestIndex) {
            setIndexValue(highestIndex);
        }

        // Always refreshes the text, because an unchanged index may hold a different value in the
        // new list.
        setEditText(currentIndex);
    }

    /**
     * Receives the selected list value rather than the slider index.
     */
    interface NumberSelectedListener {
        void onNumberSelected(int number);
    }
}
