/*
 * A stateless Predicate that lets through only history entries whose type, as checked by
 * WatchedHistoryFetcher.isEpisode, is "episode".
 */
package app.bratelio;

import com.uwetrottmann.trakt5.entities.HistoryEntry;

import java.util.function.Predicate;

import java.util.function.Predicate;

public final /* synthetic */ class EpisodeEntryFilter implements Predicate {
    public /* synthetic */ EpisodeEntryFilter() {
    }

    @Override
    public final /* synthetic */ Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    @Override
    public final /* synthetic */ Predicate negate() {
        return Predicate.super.negate();
    }

    public final /* synthetic */ Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override
    public final boolean test(Object obj) {
        // Any object that is not a HistoryEntry throws ClassCastException here, and a null entry
        // fails inside isEpisode when its type field is read.
        return WatchedHistoryFetcher.isEpisode((HistoryEntry) obj);
    }
}
