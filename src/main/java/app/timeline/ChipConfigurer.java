/*
 * Consumer that runs TimelineDialogFragment.configureChip on each Chip it receives, using a fixed
 * fragment and root view. onViewCreated streams the premium-only chips through it, so each chip
 * gets its lock state and click prompt.
 */
package app.timeline;

import android.view.View;

import com.google.android.material.chip.Chip;

import java.util.function.Consumer;

import java.util.function.Consumer;

public final /* synthetic */ class ChipConfigurer implements Consumer {
    public final TimelineDialogFragment fragment;
    public final /* synthetic */ View rootView;

    public /* synthetic */ ChipConfigurer(TimelineDialogFragment fragment, View rootView) {
        this.fragment = fragment;
        this.rootView = rootView;
    }

    @Override
    public final void accept(Object o) {
        TimelineDialogFragment.configureChip(fragment, rootView, (Chip) o);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
