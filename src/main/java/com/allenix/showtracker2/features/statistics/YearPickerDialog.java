/*
 * Lets the user pick a year from 1970 up to the current year, or all time, and reports the choice
 * to a single listener as a year or as null.
 */
package com.allenix.showtracker2.features.statistics;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.NumberPicker;

import com.allenix.showtracker2.R;

import java.time.LocalDate;

import app.dialog.ThemedDialog;

public class YearPickerDialog extends ThemedDialog {

    private OnYearSelectedListener listener;

    public YearPickerDialog(Context context, Integer selectedYear) {
        super(context);
        View content = inflateView(R.layout.dialog_statistics_year);
        NumberPicker picker = content.findViewById(R.id.year_picker);
        // The upper bound comes from the device clock in the default time zone.
        int year = LocalDate.now().getYear();
        picker.setMinValue(1970);
        picker.setMaxValue(year);
        // Without wrapping, the wheel stops at 1970 and at the current year instead of cycling
        // round.
        picker.setWrapSelectorWheel(false);
        // With no year chosen yet, that is all time, the wheel starts on the current year.
        picker.setValue(selectedYear != null ? selectedYear : year);
        setPositiveButton(R.string.choose, (dialog, id) -> onChooseClicked(picker, dialog, id));
        setNeutralButton("Total", (dialog, id) -> onTotalSelected(dialog, id));
        setNegativeButton(R.string.cancel, YearPickerDialog::onCancelClicked);
    }

    private void onChooseClicked(NumberPicker picker, DialogInterface dialog, int id) {
        // setListener must have been called before a choice is made, because the listener is used
        // as is.
        listener.onYearSelected(picker.getValue());
    }

    private void onTotalSelected(DialogInterface dialog, int id) {
        listener.onYearSelected(null);
    }

    private static void onCancelClicked(DialogInterface dialog, int id) {
        // Do nothing.
    }

    public void setListener(OnYearSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnYearSelectedListener {

        void onYearSelected(Integer year);

    }
}
