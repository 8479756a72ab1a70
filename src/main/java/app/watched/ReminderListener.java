package app.watched;

import java.time.LocalDateTime;

import options.WatchedFlag;

/**
 * Told when the user marks an episode watched or unwatched (e.g. by its eye icon or the episode dialog).
 */
@FunctionalInterface
public interface ReminderListener {

    /**
     * @param flag the new watched state
     * @param at   when it was watched (null when unwatched)
     */
    void onWatchedChanged(int showId, int episodeId, WatchedFlag flag, LocalDateTime at);
}
