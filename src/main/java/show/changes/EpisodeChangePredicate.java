package show.changes;

import com.uwetrottmann.tmdb2.entities.Changes;

import java.util.function.Predicate;

import java.util.function.Predicate;

/**
 * Stream filter that keeps a change only when both its action and its value are non-null.
 */
public final class EpisodeChangePredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        // Input that is not a Changes.Change throws ClassCastException.
        return EpisodeChange.isValid((Changes.Change) obj);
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
