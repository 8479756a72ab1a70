/*
 * Loads the archived or the non-archived show list and sorts it by the sort order stored for that
 * status. When asked, it regroups the list by watchlist and flattens the groups back into one
 * list.
 */
package ui.shows;

import java.util.ArrayList;
import java.util.List;

import app.settings.AppPreferences;
import app.watchlist.ui.WatchlistGroups;
import com.allenix.showtracker2.model.show.ShowItem;
import options.ArchiveStatus;

public class ShowListFetcher {

    private final ShowListLoader loader;
    private final AppPreferences settings;

    public ShowListFetcher(ShowListLoader loader, AppPreferences settings) {
        this.loader = loader;
        this.settings = settings;
    }

    public List<ShowItem> loadShows(boolean groupByWatchlist, ArchiveStatus status) {
        boolean shortenedTitle = settings.isShortenedTitles();
        // The shortened-title setting is read on every load, so a change shows up on the next
        // load.
        List<ShowItem> shows = loader.queryShows(status, shortenedTitle);
        settings.getSortOrder(status).sort(shows);
        if (groupByWatchlist) {
            WatchlistGroups groups = new WatchlistGroups();
            for (ShowItem show : shows) {
                groups.add(show);
            }
            return groups.flatten();
        }
        // Returns a new ArrayList holding the sorted shows instead of the list the loader built.
        return new ArrayList<>(shows);
    }
}
