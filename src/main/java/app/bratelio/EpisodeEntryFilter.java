package app.bratelio;

import com.uwetrottmann.trakt5.entities.HistoryEntry;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Predicate that keeps only HistoryEntry items whose type is "episode", via
 * WatchedHistoryFetcher.isEpisode. and, negate and or keep default composition.
 */
public final /* synthetic */ class EpisodeEntryFilter implements Predicate {
    public /* synthetic */ EpisodeEntryFilter() {
    }

    @Override
    public final /* synthetic */ Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    @Override
    public final /* synthetic */ Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    public final /* synthetic */ Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        return WatchedHistoryFetcher.isEpisode((HistoryEntry) obj);
    }
}
