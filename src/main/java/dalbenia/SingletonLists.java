/*
 * Wraps one element in a one-element array and hands it to ListUtils.listOf.
 */
package dalbenia;

import java.util.List;

import app.settings.ListUtils;

public abstract class SingletonLists {
    public static List listOf(Object element) {
        return ListUtils.listOf(new Object[]{element});
    }
}
