/*
 * Tests a list position by asking EpisodesAdapter whether the episode stored there has an episode
 * number equal to episodeId. findPositionOfEpisode streams adapter indices through it.
 */
package app.showdetail.seasons;

import java.util.function.IntPredicate;

import java.util.function.IntPredicate;

public final class EpisodeIdPredicate implements IntPredicate {

    public final EpisodesAdapter adapter;
    public final int episodeId;

    public EpisodeIdPredicate(EpisodesAdapter adapter, int episodeId) {
        this.adapter = adapter;
        this.episodeId = episodeId;
    }

    public IntPredicate and(IntPredicate predicate) {
        return IntPredicate.super.and(predicate);
    }

    public IntPredicate negate() {
        return IntPredicate.super.negate();
    }

    public IntPredicate or(IntPredicate predicate) {
        return IntPredicate.super.or(predicate);
    }

    /**
     * idx must lie within the adapter's episode list, since the lookup reads that list by index.
     */
    @Override
    public final boolean test(int idx) {
        return EpisodesAdapter.matchesPosition(adapter, episodeId, idx);
    }
}
