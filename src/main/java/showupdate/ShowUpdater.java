/*
 * Loads a show's details through TmdbApi and converts them to a Show, but only when some change is
 * not a SeasonChange. An empty set, or one holding only SeasonChange items, returns null without
 * any fetch.
 */
package showupdate;

import android.util.Log;

import com.allenix.showtracker2.App;
import com.allenix.showtracker2.model.show.Show;
import show.changes.Change;
import show.changes.SeasonChange;
import tmdb.TmdbApi;
import com.allenix.showtracker2.tmdbapi.ShowNotFoundException;
import com.allenix.showtracker2.tmdbapi.dtos.SeriesDto;

import java.util.Collection;

import java.util.Set;

public class ShowUpdater {
    private final TmdbApi tmdbApi;

    public ShowUpdater(TmdbApi tmdbApi) {
        this.tmdbApi = tmdbApi;
    }

    public Show updateShow(int showId, Set<Change> changes) throws ShowNotFoundException {
        if (!hasRegularItem(changes)) {
            // Callers must expect null whenever there is no show-level change to apply.
            return null;
        }
        // ShowNotFoundException is not caught here, so it reaches the caller before anything is
        // logged.
        SeriesDto showDetails = this.tmdbApi.getSeriesDetails(showId);
        Log.d(App.appName, "Update started:" + showDetails.getSeriesName());
        return Show.fromDto(showDetails);
    }

    private boolean hasRegularItem(Set<Change> changes) {
        return changes.stream().anyMatch(new RegularItemPredicate());
    }

    public static boolean isRegularItem(Change it) {
        return isNotSpecialItem(it);
    }

    private static boolean isNotSpecialItem(Change it) {
        return !(it instanceof SeasonChange);
    }
}
