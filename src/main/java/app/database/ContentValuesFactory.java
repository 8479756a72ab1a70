/*
 * Static helpers that each build a new ContentValues holding exactly one column, ready for a
 * single-column insert or update; the int and long forms go through the matching put overload.
 */
package app.database;

import android.content.ContentValues;

@SuppressWarnings({"SameParameterValue", "WeakerAccess", "NullableProblems", "unused"})
public abstract class ContentValuesFactory {
    public static ContentValues ofNull(final String column) {
        final ContentValues values = new ContentValues();
        // putNull stores an explicit SQL NULL for the column, which is not the same as leaving the
        // key out.
        values.putNull(column);
        return values; }

    public static ContentValues ofInt(final String column, final int value) {
        final ContentValues values = new ContentValues();
        values.put(column, value);
        return values; }

    public static ContentValues ofLong(final String column, final long value) {
        final ContentValues values = new ContentValues();
        values.put(column, value);
        return values; }

    public static ContentValues ofString(final String column, final String value) {
        final ContentValues values = new ContentValues();
        values.put(column, value);
        return values; }
}
