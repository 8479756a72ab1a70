package app.ui;

import com.allenix.showtracker2.activity.MainActivity;

import java.util.function.Consumer;

import java.util.function.Consumer;

/**
 * Forwards each value to MainActivity.showLaunchScreen with the held activity; a non-Integer value
 * throws ClassCastException.
 */
public final class MainActivityConsumer implements java.util.function.Consumer {

    public final MainActivity activity;

    public MainActivityConsumer(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(final Object id) {
        activity.showLaunchScreen((Integer) id);
    }

    @Override
    public Consumer andThen(final Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
