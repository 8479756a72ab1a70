/*
 * Consumer that forwards each accepted value, which must be a Float, to TrendingAdapter.setTint;
 * andThen only delegates to the default chaining.
 */
package app.trending;

import java.util.function.Consumer;

import java.util.function.Consumer;

public final class FloatValueConsumer implements Consumer {
    public final TrendingAdapter adapter;

    public FloatValueConsumer(final TrendingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override public final void accept(final Object o) {
        adapter.setTint((Float) o);
    }

    public Consumer andThen(final Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
