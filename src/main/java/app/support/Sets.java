/*
 * Builds a two-element unmodifiable set through ImmutableSets, so equal or null arguments throw.
 */
package app.support;

import java.util.Set;

public abstract class Sets {

    @SuppressWarnings("unchecked")
    public static <T> Set<T> setOf(T first, T second) {
        return ImmutableSets.of((T[]) new Object[]{first, second});
    }

}
