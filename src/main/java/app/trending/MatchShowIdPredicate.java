/*
 * IntPredicate over adapter positions that is true when the show at that position has the stored
 * id. TrendingAdapter.indexOfShow streams positions through it to find the first match, and a
 * position outside the adapter's list makes getShow throw.
 */
package app.trending;

import java.util.function.IntPredicate;

import java.util.function.IntPredicate;

public final class MatchShowIdPredicate implements IntPredicate {
    public final TrendingAdapter adapter;
    public final int showId;

    public MatchShowIdPredicate(final TrendingAdapter adapter, final int showId) {
        this.adapter = adapter;
        this.showId = showId;
    }

    public IntPredicate and(final IntPredicate predicate) {
        return IntPredicate.super.and(predicate);
    }

    public IntPredicate negate() {
        return IntPredicate.super.negate();
    }

    public IntPredicate or(final IntPredicate predicate) {
        return IntPredicate.super.or(predicate);
    }

    @Override public final boolean test(final int position) {
        return TrendingAdapter.matchesId(adapter, showId, position);
    }
}
