package app.bratelio;

import com.uwetrottmann.trakt5.entities.ListEntry;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Predicate that applies ListEntryFilters.matchesSecond to each ListEntry. Input must be a
 * ListEntry; and, negate and or keep default composition.
 */
public final /* synthetic */ class ListEntryFilterSecond implements Predicate {
    public /* synthetic */ ListEntryFilterSecond() {
    }

    @Override
    public final /* synthetic */ Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    @Override
    public final /* synthetic */ Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    @Override
    public final /* synthetic */ Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        return ListEntryFilters.matchesSecond((ListEntry) obj);
    }
}
