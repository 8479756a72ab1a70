/*
 * Storage behind HistoryLoader: completed season keys and watched episodes.
 */
package history;

import java.time.LocalDateTime;

import java.util.List;

public interface HistorySource {
    List getCompletedSeasons();

    List getWatchedEpisodes(LocalDateTime localDateTime, int i);
}
