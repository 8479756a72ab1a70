/*
 * Static helpers that read Android Cursor results into single values and collections. Whole-result
 * readers take ownership of the cursor: they treat a null cursor as no rows and close the cursor
 * when done, even if a callback throws. Row callbacks are argument-free Suppliers, so each must
 * capture the same cursor and call the single-column getters. Those getters read the current row
 * and leave the cursor open.
 */
package app.database;

import android.database.Cursor;

import app.airtime.DateConverter;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Optional;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Supplier;

@SuppressWarnings({"SameParameterValue", "WeakerAccess", "NullableProblems", "unused",
    "UnnecessaryLocalVariable"})
public abstract class CursorReader {
    public static boolean hasRows(final Cursor cursor) {
        if (cursor != null) {
            // moveToFirst is true only when at least one row exists, and the cursor is closed
            // right after, so the caller cannot reuse it.
            final boolean value = cursor.moveToFirst();
            cursor.close();
            return value; }

        return false; }

    public static boolean getBoolean(final Cursor cursor, final String columnName) {
        // Only the value 1 counts as true, so 0, 2 or any other number gives false, and a NULL
        // column fails inside getInt.
        return getInt(cursor, columnName).equals(1); }

    public static int count(final Cursor cursor) {
        int count = 0;

        if (cursor != null) {
            count = cursor.getCount();
            cursor.close(); }

        return count; }

    public static LocalDate getDateFromString(final Cursor cursor, final String columnName) {
        return DateConverter.parseIsoDate(getString(cursor, columnName)); }

    public static LocalDate getDate(final Cursor cursor, final String columnName) {
        // Takes the date part of the millisecond timestamp that getDateTime converts, so the
        // column must hold epoch milliseconds, not ISO text.
        return getDateTime(cursor, columnName).toLocalDate(); }

    public static LocalDateTime getDateTimeAt(final Cursor cursor, final int columnIndex) {
        return DateConverter.toLocalDateTimeFromMillis(cursor.getLong(columnIndex)); }

    public static LocalDateTime getDateTime(final Cursor cursor, final String columnName) {
        return getDateTimeAt(cursor, cursor.getColumnIndex(columnName)); }

    public static Object getFirstOrNull(final Cursor cursor,
            final Supplier callback) {
        // Returns null both when there are no rows and when the callback itself yields null.
        return getOptionalFirst(cursor, callback).orElse(null); }

    public static Optional getOptionalFirst(final Cursor cursor,
            final Supplier callback) {
        try {
            if (cursor != null && cursor.moveToFirst()) {
                // The callback runs once, with the cursor on the first row, and any later rows are
                // ignored.
                return Optional.ofNullable(callback.get()); }

            return Optional.empty(); }

        finally {
            if (cursor != null) {
                cursor.close(); } } }

    public static Integer getInt(final Cursor cursor, final String columnName) {
        // The column is read as text and then parsed, so an SQL NULL reaches parseInt as null and
        // throws NumberFormatException; getNullableInt handles columns that allow NULL.
        return Integer.parseInt(
            cursor.getString(cursor.getColumnIndex(columnName))); }

    public static Integer getNullableInt(final Cursor cursor, final String columnName) {
        final int index = cursor.getColumnIndex(columnName);
        final String value = cursor.getString(index);
        return value == null ? null : Integer.parseInt(value); }

    public static List getList(final Cursor cursor, final Supplier callback) {
        if (cursor == null) {
            return new ArrayList<>(); }

        final List items = new ArrayList<>(cursor.getCount());

        try {
            if (cursor.moveToFirst()) {
                do { items.add(callback.get()); }
                while (cursor.moveToNext()); } }

        finally {
            cursor.close(); }

        return items; }

    public static Long getNullableLongAt(final Cursor cursor, final int columnIndex) {
        final String value = cursor.getString(columnIndex);
        return value == null ? null : Long.parseLong(value); }

    public static Long getNullableLong(final Cursor cursor, final String columnName) {
        return getNullableLongAt(cursor, cursor.getColumnIndex(columnName)); }

    private static Map fillMap(final Cursor cursor, final Supplier keyCallback,
            final Supplier valueCallback, final Map map) {
        try {
            if (cursor != null && cursor.moveToFirst()) {
                // Arguments are evaluated left to right, so on each row the key callback runs
                // before the value callback, and a repeated key replaces the earlier value.
                do { map.put(keyCallback.get(), valueCallback.get()); }
                while (cursor.moveToNext()); } }

        finally {
            if (cursor != null) {
                cursor.close(); } }

        return map; }

    public static Map getTreeMap(final Cursor cursor, final Supplier keyCallback,
            final Supplier valueCallback) {
        // A TreeMap built with no comparator sorts by the keys' natural order, so every key must
        // be Comparable and non-null.
        return fillMap(cursor, keyCallback, valueCallback, new TreeMap<>()); }

    public static Set getSet(final Cursor cursor, final Supplier callback) {
        if (cursor == null) {
            return new HashSet<>(); }

        final Set items = new HashSet<>();

        try {
            if (cursor.moveToFirst()) {
                // A row whose callback result equals an earlier one is dropped by the HashSet.
                do { items.add(callback.get()); }
                while (cursor.moveToNext()); } }

        finally {
            cursor.close(); }

        return items; }

    public static String getString(final Cursor cursor, final String columnName) {
        return cursor.getString(cursor.getColumnIndex(columnName)); }
}
