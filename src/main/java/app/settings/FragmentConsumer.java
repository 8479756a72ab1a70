package app.settings;

import androidx.fragment.app.FragmentActivity;

import j$.util.function.Consumer$_CC;

import java.util.function.Consumer;

/**
 * Any argument that is not a FragmentActivity fails the cast with ClassCastException.
 */
public final class FragmentConsumer implements Consumer {

    public FragmentConsumer() {
    }

    @Override
    public final void accept(Object activity) {
        AboutFragment.showRateDialog((FragmentActivity) activity);
    }

    /**
     * Chaining is delegated to the j$ helper so andThen behaves as the default method.
     */
    @Override
    public Consumer andThen(Consumer after) {
        return Consumer$_CC.$default$andThen(this, after);
    }

}
