/*
 * Adapts a ShowAdder to a raw Consumer. Each accepted value is cast to WorkInfo, so any other type
 * throws ClassCastException, and is passed to the adder's failure handling.
 */
package app.search;

import androidx.work.WorkInfo;

import java.util.function.Consumer;

public final class AddFailureConsumer implements Consumer {
    public final ShowAdder adder;

    public AddFailureConsumer(ShowAdder showAdder) {
        this.adder = showAdder;
    }

    @Override
    public final void accept(Object result) {
        ShowAdder.handleFailure(adder, (WorkInfo) result);
    }
}
