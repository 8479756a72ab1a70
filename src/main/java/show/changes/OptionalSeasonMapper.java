/*
 * Raw Function that unwraps an Optional into its SeasonChange; andThen and compose keep the
 * interface defaults.
 */
package show.changes;

import java.util.Optional;
import java.util.function.Function;

/**
 * Unwraps an Optional that PresentOptionalPredicate has kept.
 */
public final class OptionalSeasonMapper implements Function {
    @Override
    public final Object apply(Object obj) {
        // An empty Optional throws NoSuchElementException, so present ones must be filtered first;
        // a value that is not a SeasonChange throws ClassCastException.
        return (SeasonChange) ((Optional) obj).get();
    }

    @Override
    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public Function compose(Function function) {
        return Function.super.compose(function);
    }
}
