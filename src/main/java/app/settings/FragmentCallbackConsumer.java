/*
 * Raw Consumer that calls AboutFragment.openPlayStore with the FragmentActivity it is given; any
 * other argument type throws ClassCastException.
 */
package app.settings;

import androidx.fragment.app.FragmentActivity;

import java.util.function.Consumer;

import java.util.function.Consumer;

public final class FragmentCallbackConsumer implements Consumer {

    @Override
    public final void accept(Object obj) {
        AboutFragment.openPlayStore((FragmentActivity) obj);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
