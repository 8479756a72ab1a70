/*
 * Helpers that build streams from nullable lists, sets and arrays, and merge strings into arrays.
 */
package utils;

import calendar.ListFlattener;

import java.util.Optional;
import java.util.stream.Stream;

import java.util.List;
import java.util.Set;

import dalbenia.SetFlattener;

public abstract class StreamUtils {

    /**
     * Null inputs contribute nothing: a null list with {"a"} gives {"a"}, and two nulls give an
     * empty array.
     */
    public static String[] mergeToArray(List<String> strList, String[] strArray) {

        Stream<String> concat = Stream.concat(
                streamOrEmpty(strList),
                arrayStreamOrEmpty(strArray));

        return concat.toArray(StreamUtils::newStringArray);
    }

    private static String[] newStringArray(int i) {
        return new String[i];
    }

    /**
     * Has no null handling, so both arrays must be non-null.
     */
    public static String[] concatStrings(String[] array1, String[] array2) {
        Stream<String> concat = Stream.concat(Stream.of(array1), Stream.of(array2));

        return concat.toArray(value -> new String[value]);
    }

    /**
     * Null becomes an empty stream; otherwise ListFlattener maps the list to its stream.
     */
    public static <T> Stream<T> streamOrEmpty(List<T> collection) {
        return (Stream) Optional.ofNullable(collection)
                .map(new ListFlattener()).orElseGet(Stream::empty);
    }

    public static <T> Stream<T> setStreamOrEmpty(Set<T> set) {
        return (Stream) Optional.ofNullable(set)
                .map(new SetFlattener()).orElseGet(Stream::empty);
    }

    public static <T> Stream<T> arrayStreamOrEmpty(T[] array) {
        return (Stream) Optional.ofNullable(array)
                .map(new ArrayToStream()).orElseGet(Stream::empty);
    }
}
