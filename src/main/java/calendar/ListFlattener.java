package calendar;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Stream;

/**
 * Turns a list into a stream of its elements, for flatMap over a stream of lists.
 */
public final class ListFlattener<T> implements Function<List<T>, Stream<T>> {

    @Override
    public Stream<T> apply(List<T> list) {
        return list.stream();
    }
}
