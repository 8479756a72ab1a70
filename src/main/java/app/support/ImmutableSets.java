/*
 * Builds an unmodifiable set from an array. A null element throws NullPointerException and a
 * repeated element throws IllegalArgumentException, so the set's size always equals the array
 * length.
 */
package app.support;

import java.util.Objects;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class ImmutableSets {

    public static <T> Set<T> of(T[] elements) {
        HashSet<T> set = new HashSet<>(elements.length);

        for (T element : elements) {
            Objects.requireNonNull(element);

            if (!set.add(element)) {
                throw new IllegalArgumentException("duplicate element: " + element);
            }
        }

        return Collections.unmodifiableSet(set);
    }

}
