/*
 * Function adapter that maps a Show to its update operation through the given UpdateStore.
 */
package updater;

import com.allenix.showtracker2.model.show.Show;

import java.util.function.Function;

public final class ShowToOperationFunction implements Function {
    public final UpdateStore store;

    public ShowToOperationFunction(UpdateStore store) {
        this.store = store;
    }

    @Override
    public final Object apply(final Object show) {
        // Used on the Optional show in ShowUpdater.update, so it runs only when a show is present.
        return store.buildShowOperation((Show) show);
    }
}
