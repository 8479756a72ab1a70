/*
 * A stateless Predicate over list entries that casts each object to ListEntry and leaves the
 * decision to ListEntryFilters.matchesSecond; its and, negate and or keep the interface defaults.
 */
package app.bratelio;

import com.uwetrottmann.trakt5.entities.ListEntry;

import java.util.function.Predicate;

import java.util.function.Predicate;

public final /* synthetic */ class ListEntryFilterSecond implements Predicate {
    public /* synthetic */ ListEntryFilterSecond() {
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
        // Input that is not a ListEntry throws ClassCastException.
        return ListEntryFilters.matchesSecond((ListEntry) obj);
    }
}
