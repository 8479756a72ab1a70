/*
 * Watches clock broadcasts and calls the listener once whenever the calendar date differs from the
 * last one seen. The date is recorded at construction and replaced on each change, so repeated
 * broadcasts within one day do nothing. checkDateChanged can also be called directly.
 */
package app.airtime;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.time.LocalDate;

public class DateChangeReceiver extends BroadcastReceiver {

    public interface Listener {
        void onDateChanged();
    }

    private final DateChangeReceiver.Listener listener;

    private LocalDate currentDate;

    public DateChangeReceiver(DateChangeReceiver.Listener listener) {
        this.listener = listener;
        this.currentDate = LocalDate.now();
    }

    public static IntentFilter createIntentFilter() {
        IntentFilter filter = new IntentFilter();
        // Time-tick arrives each minute, so a midnight rollover is noticed within a minute.
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        return filter;
    }

    private boolean isSameDate(LocalDate date) {
        return currentDate.isEqual(date);
    }

    public void checkDateChanged() {
        LocalDate now = LocalDate.now();
        if (!isSameDate(now)) {
            currentDate = now;
            listener.onDateChanged();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        checkDateChanged();
    }
}
