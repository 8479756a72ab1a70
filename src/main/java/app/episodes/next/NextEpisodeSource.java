/*
 * Declares lookups for a show's saved next episode id and its mode-computed one.
 */
package app.episodes.next;

import java.util.Optional;

public interface NextEpisodeSource {
    Optional<Integer> findShowNextEpisodeId(int showId);

    Optional<Integer> findNextEpisode(int showId, NextEpisodeMode mode);
}
