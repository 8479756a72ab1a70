/*
 * Defines the five fixed watchlists, each with a numeric id, a display title and the title used
 * for the matching Trakt list. fromId maps ids 0 to 4 back to constants and rejects any other id.
 * The Trakt helpers match remote lists by title.
 */
package com.allenix.showtracker2.features.watchlist;

import androidx.annotation.Keep;

import app.trakt.TraktWatchlist;

import java.util.Collection;
import java.util.Optional;

import java.util.List;

import lombok.Getter;
import app.watchlist.ui.WatchlistPredicate;

@Getter
@Keep
public enum Watchlist {
    WATCHING_NOW(0, "Watching Now", "Show Tracker 2 - Watching Now"),
    WATCHING_SOON(1, "Watching Soon", "Show Tracker 2 - Watching Soon"),
    WATCHING_SOME_DAY(2, "Watching Some Day", "Show Tracker 2 - Watching Some Day"),
    WATCHED(3, "Watched", "Show Tracker 2 - Watched"),
    ARCHIVED(4, "Archive", "Show Tracker 2 - Archive");

    private final int id;
    private final String title;
    private final String traktTitle;

    Watchlist(int id, String title, String traktTitle) {
        this.id = id;
        this.title = title;
        this.traktTitle = traktTitle;
    }

    /**
     * Unknown ids, such as 5 or -1, throw IllegalArgumentException instead of returning null.
     */
    public static Watchlist fromId(int id) {
        switch (id) {
            case 0:
                return WATCHING_NOW;
            case 1:
                return WATCHING_SOON;
            case 2:
                return WATCHING_SOME_DAY;
            case 3:
                return WATCHED;
            case 4:
                return ARCHIVED;
            default:
                throw new IllegalArgumentException("Unknown id: " + id);
        }
    }

    public boolean matchesTraktList(TraktWatchlist watchlist) {
        // Exact, case-sensitive comparison, e.g. WATCHED matches only a Trakt list titled Show
        // Tracker 2 - Watched.
        return getTraktTitle().equals(watchlist.getTitle());
    }

    public Optional<TraktWatchlist> getTraktList(List<TraktWatchlist> traktWatchlists) {
        // Returns the first list accepted by WatchlistPredicate, or an empty Optional when none
        // matches.
        return traktWatchlists.stream()
                .filter(new WatchlistPredicate(this))
                .findFirst();
    }
}
