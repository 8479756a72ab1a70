/*
 * Stateless raw Predicate that OverviewChange.collectOverviews applies first, keeping only entries
 * whose language code is English.
 */
package show.changes;

import com.uwetrottmann.tmdb2.entities.Changes;

import java.util.function.Predicate;

import java.util.function.Predicate;

public final class EnglishLanguagePredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        // An entry with a null language code fails the test rather than throwing, because the
        // comparison starts from the literal.
        return OverviewChange.isEnglishChange((Changes.Change) obj);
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
}
