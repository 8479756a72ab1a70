package app.trakt;

import java.util.function.Function;

/**
 * Maps a history entry to the id of its show.
 */
public final class ShowIdMapper implements Function<TraktWatchedHistoryEntry, Integer> {

    @Override
    public Integer apply(TraktWatchedHistoryEntry entry) {
        return entry.getShowId();
    }
}
