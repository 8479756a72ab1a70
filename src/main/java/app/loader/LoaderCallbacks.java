package app.loader;

import android.os.Bundle;

import java.util.function.Consumer;
import java.util.function.Supplier;

public abstract class LoaderCallbacks {

    /**
     * The supplier is called on every onCreateLoader call and its result is cast to Loader, so it must return
     * one. Loaded data goes to the consumer, and onLoaderReset does nothing.
     */
    public static androidx.loader.app.LoaderManager.LoaderCallbacks create(Supplier loaderSupplier, Consumer dataConsumer) {
        return new androidx.loader.app.LoaderManager.LoaderCallbacks() {
            @Override
            public androidx.loader.content.Loader onCreateLoader(int i, Bundle bundle) {
                return (androidx.loader.content.Loader) loaderSupplier.get();
            }

            @Override
            public void onLoadFinished(androidx.loader.content.Loader loader, Object obj) {
                dataConsumer.accept(obj);
            }

            @Override
            public void onLoaderReset(androidx.loader.content.Loader loader) {
            }
        };
    }
}
