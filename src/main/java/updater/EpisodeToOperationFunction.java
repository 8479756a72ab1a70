/*
 * Function adapter for Stream.map that turns each Episode into its update operation through the
 * held DatabaseUpdateStore.
 */
package updater;

import com.allenix.showtracker2.model.episode.Episode;

import java.util.function.Function;

public final class EpisodeToOperationFunction implements Function {
    public final DatabaseUpdateStore store;

    public EpisodeToOperationFunction(DatabaseUpdateStore store) {
        this.store = store;
    }

    @Override
    public final Object apply(final Object episode) {
        // The raw Object is cast to Episode, so a stream of any other type fails here with
        // ClassCastException.
        return store.buildEpisodeOperation((Episode) episode);
    }
}
