package app.loader;

import android.os.Bundle;

import java.util.function.Consumer;
import java.util.function.Supplier;

public abstract class LoaderCallbacks {

    /**
     * The supplier is called on every z call and its result is cast to t0.b_2, so it must return
     * one. Loaded data goes to the consumer, and v does nothing.
     */
    public static androidx.loader.app.a_2.a_3 create(Supplier loaderSupplier, Consumer dataConsumer) {
        return new androidx.loader.app.a_2.a_3() {
            @Override
            public t0.b_2 z(int i, Bundle bundle) {
                return (t0.b_2) loaderSupplier.get();
            }

            @Override
            public void r(t0.b_2 loader, Object obj) {
                dataConsumer.accept(obj);
            }

            @Override
            public void v(t0.b_2 loader) {
            }
        };
    }
}
