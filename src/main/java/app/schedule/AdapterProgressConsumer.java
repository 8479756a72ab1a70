/*
 * Unboxes each accepted value as a Float and passes it to the adapter's setProgress. A non-Float
 * argument throws ClassCastException, and null throws NullPointerException.
 */
package app.schedule;

import java.util.function.Consumer;

/**
 * Forwards a float value to ScheduleAdapter.setProgress.
 */
public final class AdapterProgressConsumer implements Consumer {

    public final ScheduleAdapter adapter;

    public AdapterProgressConsumer(ScheduleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void accept(Object arg) {
        adapter.setProgress((Float)arg);
    }

}
