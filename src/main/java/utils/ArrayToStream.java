package utils;

import java.util.Arrays;
import java.util.function.Function;
import java.util.stream.Stream;

/**
 * Streams the elements of an array.
 */
public final class ArrayToStream implements Function<Object[], Stream> {

  @Override
  public Stream apply(Object[] array) {
    return Arrays.stream(array);
  }

}
