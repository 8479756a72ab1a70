package dalbenia;

import java.util.Set;
import java.util.function.Function;
import java.util.stream.Stream;

/**
 * Turns a set into a stream of its elements, for flatMap over a stream of sets.
 */
public final class SetFlattener<T> implements Function<Set<T>, Stream<T>> {

    @Override
    public Stream<T> apply(Set<T> set) {
        return set.stream();
    }
}
