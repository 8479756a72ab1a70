/*
 * A stateless Predicate that passes every non-null watched-history entry and rejects null ones,
 * for dropping failed conversions from streams.
 */
package app.bratelio;

import app.trakt.TraktWatchedHistoryEntry;

import java.util.Objects;
import java.util.function.Predicate;

import java.util.function.Predicate;

public final /* synthetic */ class NonNullFilter implements Predicate {
    public /* synthetic */ NonNullFilter() {
    }

    @Override
    public final /* synthetic */ Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    @Override
    public final /* synthetic */ Predicate negate() {
        return Predicate.super.negate();
    }

    @Override
    public final /* synthetic */ Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override
    public final boolean test(Object obj) {
        // Casting null succeeds, so null simply yields false, but a non-null object of another
        // type throws ClassCastException instead of returning.
        return Objects.nonNull((TraktWatchedHistoryEntry) obj);
    }
}
