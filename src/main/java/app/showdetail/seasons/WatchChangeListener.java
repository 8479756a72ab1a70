/*
 * Callback taking one show's episode ids, the watched flag to apply, and its time.
 */
package app.showdetail.seasons;

import java.time.LocalDateTime;

import java.util.List;

import options.WatchedFlag;

public interface WatchChangeListener {
    void onWatchChanged(int showId, List<Integer> episodeIds, WatchedFlag watchedFlag, LocalDateTime watchedAt);
}
