/*
 * Contract for reading shows and building insert or column-update operations on show rows that the
 * caller applies; ShowConstants holds the defaults a newly inserted show starts with.
 */
package data.repository;

import android.content.ContentProviderOperation;

import app.episodes.next.NextEpisodeMode;

import com.allenix.showtracker2.features.watchlist.Watchlist;
import com.allenix.showtracker2.model.show.Show;

import java.util.Optional;

import java.util.List;
import java.util.Set;

import options.ArchiveStatus;

public interface ShowRepository {
    /**
     * Raw Optional; the implementation passes through whatever
     * NextEpisodeSource.findShowNextEpisodeId returns.
     */
    Optional findShow(int showId);

    Show getShow(int showId);

    boolean showExists(int showId);

    ContentProviderOperation updateWatchedCount(int showId);

    ContentProviderOperation updateEpisodeCount(int showId);

    ContentProviderOperation updateHideEpisodes(int showId, boolean hide);

    List<Integer> getMigratedShowIds(Set<Integer> ids);

    ContentProviderOperation insertShow(Show show);

    ContentProviderOperation updateLastWatch(int showId);

    ContentProviderOperation updateNextEpisode(int showId, NextEpisodeMode mode);

    List<Show> getAllShows();

    boolean deleteShow(int showId);

    ContentProviderOperation updatePoster(int showId, String coverUrl);

    ContentProviderOperation updateWatchlist(int showId, Watchlist watchlist);

    /**
     * Defaults for insertShow: new shows land on the WATCHING_NOW list and are not archived.
     */
    interface ShowConstants {
        int watchingNowId = Watchlist.WATCHING_NOW.getId();
        int notArchivedValue = ArchiveStatus.NOT_ARCHIVED.getValue();
    }

}
