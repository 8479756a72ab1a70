package app.showdetail.seasons;

import j$.util.function.IntPredicate$_CC;

import java.util.function.IntPredicate;

/**
 * Tests adapter positions: true when the episode at idx has episode number episodeId.
 */
public final class EpisodeIdPredicate implements IntPredicate {

    public final EpisodesAdapter adapter;
    public final int episodeId;

    public EpisodeIdPredicate(EpisodesAdapter adapter, int episodeId) {
        this.adapter = adapter;
        this.episodeId = episodeId;
    }

    public IntPredicate and(IntPredicate predicate) {
        return IntPredicate$_CC.$default$and(this, predicate);
    }

    public IntPredicate negate() {
        return IntPredicate$_CC.$default$negate(this);
    }

    public IntPredicate or(IntPredicate predicate) {
        return IntPredicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(int idx) {
        // idx must lie within the adapter's episode list, or the lookup throws.
        return EpisodesAdapter.matchesPosition(adapter, episodeId, idx);
    }
}
