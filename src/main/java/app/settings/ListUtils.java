/*
 * Copies an array into a new list and returns it wrapped read-only, so later changes to the array
 * do not reach the list.
 */
package app.settings;

import androidx.annotation.NonNull;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Utility for creating unmodifiable lists of non-null items.
 */
public abstract class ListUtils {

    @NonNull
    public static List listOf(@NonNull final Object[] elements) {
        final ArrayList result = new ArrayList(elements.length);
        for (final Object element : elements) {
            // A null element throws NullPointerException before any list is returned.
            Objects.requireNonNull(element);
            result.add(element);
        }
        return Collections.unmodifiableList(result);
    }

}
