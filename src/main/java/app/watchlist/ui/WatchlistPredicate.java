/*
 * Predicate that accepts a TraktWatchlist when the watchlist fixed at construction reports a match
 * through matchesTraktList; and, or and negate keep the interface defaults.
 */
package app.watchlist.ui;

import com.allenix.showtracker2.features.watchlist.Watchlist;

import app.trakt.TraktWatchlist;

import java.util.function.Predicate;

public final class WatchlistPredicate implements Predicate {
    public final Watchlist watchlist;

    public WatchlistPredicate(Watchlist watchlist) {
        this.watchlist = watchlist;
    }

    @Override
    public Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    @Override
    public Predicate negate() {
        return Predicate.super.negate();
    }

    @Override
    public Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override
    public boolean test(Object object) {
        // Inputs of any other type fail with ClassCastException rather than yielding false.
        return this.watchlist.matchesTraktList((TraktWatchlist) object);
    }
}
