/*
 * Stateless raw Predicate that SeasonChange.collectSeasons uses to drop extracted JSON elements
 * that are Java null before they reach ShowSeasonMapper.
 */
package show.changes;

import com.google.gson.JsonElement;

import java.util.Objects;
import java.util.function.Predicate;

import java.util.function.Predicate;

public final class NonNullPredicate implements Predicate {
    /**
     * JsonNull.INSTANCE is a non-null object and therefore passes; only a Java null is rejected.
     */
    @Override
    public final boolean test(Object obj) {
        // A non-null element that is not a JsonElement throws ClassCastException.
        return Objects.nonNull((JsonElement) obj);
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
