package dalbenia;

import com.allenix.showtracker2.features.dalbenia.model.DeleteLog;

import java.util.function.Function;

/**
 * Maps a logged show removal (an entry of AppDatabase.getSyncedShows) to the removed show's id.
 */
public final class ShowIdMapper implements Function<DeleteLog, Integer> {

    @Override
    public Integer apply(DeleteLog deleteLog) {
        return deleteLog.getShowId();
    }
}
