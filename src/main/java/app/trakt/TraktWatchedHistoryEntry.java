/*
 * Converts a Trakt history item into a show id, season, episode and watch time, and a missing
 * watch time becomes the current local time. It returns null when the show's TMDB id, or the
 * episode's number or season, is missing, so callers must skip nulls.
 */
package app.trakt;

import com.uwetrottmann.trakt5.entities.HistoryEntry;

import java.time.LocalDateTime;
import lombok.Data;
import app.airtime.DateConverter;

@Data
public class TraktWatchedHistoryEntry {
    private Integer showId;
    private int season;
    private int episode;
    private LocalDateTime lastWatchedAt;

    public static TraktWatchedHistoryEntry fromHistoryEntry(HistoryEntry item) {
        TraktWatchedHistoryEntry entry = new TraktWatchedHistoryEntry();

        if (item.show != null && item.show.ids != null && item.show.ids.tmdb != null) {
            entry.showId = item.show.ids.tmdb;
        } else {
            //show is invalid
            return null;
        }

        // A season of 0 passes this check; TraktWatchedHistory.removeWithoutSeason drops such
        // entries later.
        if (item.episode != null && item.episode.number != null && item.episode.season != null) {
            entry.episode = item.episode.number;
            entry.season = item.episode.season;
        } else {
            //episode is invalid
            return null;
        }

        //we don't want invalid timestamps
        entry.lastWatchedAt = (item.watched_at != null) ? DateConverter.toLocalDateTimeFromEpoch(item.watched_at) : LocalDateTime.now();

        return entry;
    }
}
