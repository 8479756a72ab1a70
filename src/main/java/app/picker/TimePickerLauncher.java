/*
 * Wraps a Material time picker preset to a given hour and minute. show() displays it, and a
 * positive-button click reports the picked time to the listener as a LocalTime with zero seconds.
 * The picker is built once in the constructor, so each launcher carries a single preset.
 */
package app.picker;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.timepicker.MaterialTimePicker;

import java.time.LocalTime;

public class TimePickerLauncher implements View.OnClickListener {

    private final AppCompatActivity activity;
    private final MaterialTimePicker picker;
    private OnTimeSelectedListener listener;

    TimePickerLauncher(AppCompatActivity activity, LocalTime time) {
        this.activity = activity;

        picker = new MaterialTimePicker.Builder()
                .setHour(time.getHour())
                .setMinute(time.getMinute())
                .setInputMode(0)
                .build();
        picker.addOnPositiveButtonClickListener(this);
    }

    public void setListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    public void show() {
        picker.show(activity.getSupportFragmentManager(), picker.toString());
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the picked time is dropped.
        if (listener == null) {
            return;
        }

        int hour = picker.getHour();
        int minute = picker.getMinute();
        listener.onTimeSelected(LocalTime.of(hour, minute));
    }

    interface OnTimeSelectedListener {
        void onTimeSelected(LocalTime time);
    }
}
