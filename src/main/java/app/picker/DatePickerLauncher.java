/*
 * Wraps a Material date picker. It is constructed with an activity and a preselected date,
 * optionally limited by setStartDate, and then shown with show(). When the user confirms, the
 * chosen day arrives as milliseconds and is turned back into a LocalDate for the listener. The
 * constraints builder is shared state, so setStartDate must run before show() for its limits to
 * apply.
 */
package app.picker;

import androidx.appcompat.app.AppCompatActivity;

import app.airtime.DateConverter;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.allenix.showtracker2.R;

import java.time.LocalDate;

public class DatePickerLauncher implements MaterialPickerOnPositiveButtonClickListener<Long> {
    private final AppCompatActivity activity;
    private final LocalDate date;
    /**
     * Holds limits added by setStartDate; build() is called on it only inside show().
     */
    private final CalendarConstraints.Builder constraintsBuilder =
            new CalendarConstraints.Builder();
    private OnDateSelectedListener listener;

    public DatePickerLauncher(
            AppCompatActivity activity,
            LocalDate date
    ) {
        this.activity = activity;
        this.date = date;
    }

    @Override
    public void onPositiveButtonClick(Long millis) {
        onMillisSelected(millis);
    }

    /**
     * MaterialDatePicker reports the selected day as UTC milliseconds, and DateConverter turns
     * them back into a date-time whose date part is passed on. With no listener set, the selection
     * is dropped.
     */
    public void onMillisSelected(Long millis) {
        if (listener == null) {
            return;
        }
        LocalDate date = DateConverter.utcFromMillis(millis).toLocalDate();
        listener.onDateSelected(date);
    }

    public void setListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the first month shown and a validator that blocks every day before the start of the
     * given date. The start date itself stays selectable.
     */
    public void setStartDate(LocalDate date) {
        long startDate = DateConverter.toUtcMillis(date.atStartOfDay());
        constraintsBuilder.setStart(startDate);
        constraintsBuilder.setValidator(DateValidatorPointForward.from(startDate));
    }

    /**
     * Each call builds and shows a new picker. Input mode 0 opens the calendar grid rather than
     * text entry, and the picker's own toString serves as the fragment tag.
     */
    public void show() {
        MaterialDatePicker<Long> picker = MaterialDatePicker.Builder.datePicker()
                .setSelection(DateConverter.toUtcMillis(date.atStartOfDay()))
                .setInputMode(0)
                .setTheme(R.style.DatePickerStyle)
                .setCalendarConstraints(constraintsBuilder.build())
                .build();
        picker.addOnPositiveButtonClickListener(this);
        picker.show(activity.getSupportFragmentManager(), picker.toString());
    }

    public interface OnDateSelectedListener {
        void onDateSelected(LocalDate date);
    }
}
