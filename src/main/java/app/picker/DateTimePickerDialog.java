/*
 * Builds a dialog that lets the user pick a date and a time separately and returns them combined.
 * It keeps one LocalDateTime. Tapping the date or time field opens the matching launcher with this
 * dialog as its listener. Each callback replaces only its own part of the value and refreshes that
 * field's text. The choose button hands the current value to the listener, and cancel does
 * nothing. setDateTime may be called after construction to replace the default of noon today.
 */
package app.picker;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.ThemedDialog;

import com.allenix.showtracker2.R;
import com.allenix.showtracker2.views.PlaceholderEditText;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

public class DateTimePickerDialog
        extends ThemedDialog
        implements TimePickerLauncher.OnTimeSelectedListener,
        DatePickerLauncher.OnDateSelectedListener
{
    private static final DateTimeFormatter dateFormatter =
            DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT);
    private static final DateTimeFormatter timeFormatter =
            DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT);

    private final AppCompatActivity activity;
    private final PlaceholderEditText dateField;
    private final PlaceholderEditText timeField;

    private LocalDateTime dateTime;
    private OnDateTimeSetListener listener;

    public DateTimePickerDialog(Context context) {
        super(context);
        // The context must be an AppCompatActivity because the pickers need its support fragment
        // manager; any other context throws ClassCastException here.
        activity = (AppCompatActivity)context;

        // Setting midnight first zeroes minutes, seconds and nanos before the hour is set, so a
        // construction at 15:47:12 today yields 12:00 today.
        dateTime = LocalDateTime.now().with(LocalTime.MIDNIGHT).withHour(12);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View titleView = inflater.inflate(R.layout.dialog_title, null);
        View contentView = inflater.inflate(R.layout.dialog_date_time, null);

        ((TextView)titleView.findViewById(R.id.dialog_title)).setText(R.string.dialog_date_time_title);

        dateField = contentView.findViewById(R.id.dialog_date_time_date);
        dateField.setText(dateFormatter.format(dateTime));
        dateField.setOnClickListener(this::onDateFieldClicked);

        timeField = contentView.findViewById(R.id.dialog_date_time_time);
        timeField.setText(timeFormatter.format(dateTime));
        timeField.setOnClickListener(this::onTimeFieldClicked);

        setCustomTitle(titleView);
        setView(contentView);
        setPositiveButton(R.string.choose, this::onConfirmClicked);
        setNegativeButton(R.string.cancel, DateTimePickerDialog::onCancelClicked);
    }

    private void onDateFieldClicked(View v) {
        showDatePicker();
    }

    private void onTimeFieldClicked(View v) {
        showTimePicker();
    }

    private void onConfirmClicked(DialogInterface d, int w) {
        notifyListener();
    }

    private static void onCancelClicked(DialogInterface d, int w) {
        //do nothing
    }

    /**
     * With no listener set, confirming simply discards the chosen value.
     */
    private void notifyListener() {
        if (listener != null) {
            listener.onDateTimeSet(dateTime);
        }
    }

    private void showDatePicker() {
        LocalDate date = dateTime.toLocalDate();
        DatePickerLauncher picker = new DatePickerLauncher(activity, date);
        picker.setListener(this);
        // Days before today cannot be picked, whatever date is currently held.
        picker.setStartDate(LocalDate.now());
        picker.show();
    }

    private void showTimePicker() {
        LocalTime time = dateTime.toLocalTime();
        // The time picker opens at the held time part and has no limits.
        TimePickerLauncher picker = new TimePickerLauncher(activity, time);
        picker.setListener(this);
        picker.show();
    }

    private void refreshDateField() {
        dateField.setText(dateFormatter.format(dateTime));
    }

    private void refreshTimeField() {
        timeField.setText(timeFormatter.format(dateTime));
    }

    @Override
    public void onDateSelected(LocalDate date) {
        // with(LocalDate) swaps only the date part, so picking a date keeps any time chosen
        // earlier.
        dateTime = dateTime.with(date);
        refreshDateField();
    }

    @Override
    public void onTimeSelected(LocalTime time) {
        // with(LocalTime) swaps only the time part, so the chosen date is kept.
        dateTime = dateTime.with(time);
        refreshTimeField();
    }

    /**
     * The argument must not be null, since both fields format it immediately.
     */
    public void setDateTime(LocalDateTime dateTime) {
        this.dateTime = dateTime;
        refreshDateField();
        refreshTimeField();
    }

    public void setListener(OnDateTimeSetListener listener) {
        this.listener = listener;
    }

    public interface OnDateTimeSetListener {
        void onDateTimeSet(LocalDateTime dateTime);
    }
}
