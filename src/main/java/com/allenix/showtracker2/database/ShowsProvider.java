/*
 * Serves the tracker's SQLite data through content URIs under ShowsContract.CONTENT_AUTHORITY.
 * Every call first maps the URI to an integer code with a static UriMatcher. query turns that code
 * into a strict SQLiteQueryBuilder with a table, a projection map and an optional id filter, while
 * insert, delete and update switch on the code themselves. Item URIs add an id equality to the
 * caller's selection, either through the builder or through buildSelection. After each write the
 * provider calls notifyChange on the written URI, which cursors from query observe. Join URIs
 * accept only query, logs cannot be updated, and any code a method does not handle throws.
 */
package com.allenix.showtracker2.database;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.allenix.showtracker2.database.ShowsContract.ActorsColumns;
import com.allenix.showtracker2.database.ShowsContract.ActorsEntry;
import com.allenix.showtracker2.database.ShowsContract.EpisodeJoinShowsColumns;
import com.allenix.showtracker2.database.ShowsContract.EpisodesColumns;
import com.allenix.showtracker2.database.ShowsContract.EpisodesEntry;
import com.allenix.showtracker2.database.ShowsContract.LogsColumns;
import com.allenix.showtracker2.database.ShowsContract.LogsEntry;
import com.allenix.showtracker2.database.ShowsContract.ShowLastEpisodeColumns;
import com.allenix.showtracker2.database.ShowsContract.ShowsColumns;
import com.allenix.showtracker2.database.ShowsContract.ShowsEntry;
import com.allenix.showtracker2.database.ShowsContract.ShowsJoinEpisodesEntry;
import com.allenix.showtracker2.database.ShowsContract.ShowsLastEpisodeEntry;

import utils.StreamUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShowsProvider extends ContentProvider {

    private static final String TAG = ShowsProvider.class.getSimpleName();

    /**
     * Set in onCreate from the shared helper; each call then asks it for a readable or writable
     * database.
     */
    private ShowTrackerDatabase database;
    /**
     * Static, so the mapping is built once per class load and shared by every provider instance.
     */
    private static final UriMatcher uriMatcher = buildUriMatcher();

    /**
     * Turns a matcher code into a builder setup plus the arguments for any ? it appended. query is
     * its only caller, so insert, delete and update keep their own switches.
     */
    private QueryBuilderHolder buildQuery(Uri uri, int match) {
        QueryBuilderHolder holder = new QueryBuilderHolder();
        // Strict mode makes the builder check the caller's selection on its own before running it,
        // so the selection cannot unbalance the parentheses around the appended id filter.
        // Projection names outside the map are rejected as well.
        holder.builder.setStrict(true);

        switch (match) {
            case ShowsEntry.ALL:
                holder.builder.setProjectionMap(ShowsColumns.SHOW_PROJECTION_MAP);
                holder.builder.setTables("shows");
                break;

            case ShowsEntry.ONE:
                String show_id = ShowsEntry.getShowIdFromUri(uri);

                holder.builder.setProjectionMap(ShowsColumns.SHOW_PROJECTION_MAP);
                holder.builder.setTables("shows");
                holder.builder.appendWhere("show_id=?");
                holder.args.add(show_id);
                break;

            case ShowsContract.LOGS_ENTRYID:
                holder.builder.setProjectionMap(LogsColumns.LOG_PROJECTION_MAP);
                holder.builder.setTables("logs");
                break;

            case ShowsLastEpisodeEntry.ALL:
                holder.builder.setTables("shows LEFT OUTER JOIN episodes ON shows.show_next_episode_id= episodes.episode_id");
                holder.builder.setProjectionMap(ShowLastEpisodeColumns.SHOW_JOIN_PROJECTION_MAP);
                break;

            // Left join from episodes, so an episode whose show row is missing still appears, with
            // NULL show columns.
            case ShowsJoinEpisodesEntry.ALL:
                holder.builder.setTables("episodes LEFT OUTER JOIN shows ON shows.show_id= episodes.show_id_ref_episode");
                holder.builder.setProjectionMap(EpisodeJoinShowsColumns.EPISODE_JOIN_PROJECTION_MAP);
                break;

            case EpisodesEntry.ALL:
                holder.builder.setTables("episodes");
                holder.builder.setProjectionMap(EpisodesColumns.EPISODE_PROJECTION_MAP);
                break;

            case EpisodesEntry.ONE:
                String episode_id = EpisodesEntry.getEpisodeIdFromUri(uri);

                holder.builder.setProjectionMap(EpisodesColumns.EPISODE_PROJECTION_MAP);
                holder.builder.setTables("episodes");
                holder.builder.appendWhere("episode_id=?");
                holder.args.add(episode_id);

                break;

            case ActorsEntry.ALL:
                holder.builder.setProjectionMap(ActorsColumns.ACTOR_PROJECTION_MAP);
                holder.builder.setTables("actors");
                break;

            case ActorsEntry.ONE:
                String actor_id = ActorsEntry.getActorIdFromUri(uri);

                holder.builder.setProjectionMap(ActorsColumns.ACTOR_PROJECTION_MAP);
                holder.builder.setTables("actors");
                holder.builder.appendWhere("actor_id=?");
                holder.args.add(actor_id);
                break;

            // Reached when the matcher finds no registered path, or for a code without a case
            // here.
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

        return holder;
    }

    @Override
    public boolean onCreate() {
        // Only obtains the helper; SQLiteOpenHelper opens or creates the file on the first
        // getReadableDatabase or getWritableDatabase call.
        database = ShowTrackerDatabase.getInstance(getSafeContext());
        return true;
    }

    private static UriMatcher buildUriMatcher() {
        final String authority = ShowsContract.CONTENT_AUTHORITY;
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

        matcher.addURI(authority, "shows", ShowsEntry.ALL);
        // '*' matches exactly one segment of any text, so shows/abc/def matches nothing and ends
        // in the unknown-URI branches.
        matcher.addURI(authority, "shows/*", ShowsEntry.ONE);
        matcher.addURI(authority, "episodes", EpisodesEntry.ALL);
        matcher.addURI(authority, "episodes/*", EpisodesEntry.ONE);
        matcher.addURI(authority, "actors", ActorsEntry.ALL);
        matcher.addURI(authority, "actors/*", ActorsEntry.ONE);
        matcher.addURI(authority, "logs", ShowsContract.LOGS_ENTRYID);
        matcher.addURI(authority, "showsLastEpisode", ShowsLastEpisodeEntry.ALL);
        matcher.addURI(authority, "episodesJoinShows", ShowsJoinEpisodesEntry.ALL);

        return matcher;
    }

    /**
     * The builder combines the id filter from buildQuery and the caller's selection with AND.
     * groupBy and having are always null.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = database.getReadableDatabase();

        final int match = uriMatcher.match(uri);
        Log.d(TAG, "uri=" + uri + " match=" + match + " proj=" + Arrays.toString(projection) + " selection=" + selection + " args=" + Arrays.toString(selectionArgs) + ")");

        QueryBuilderHolder holder = buildQuery(uri, match);

        // The appendWhere text comes first in the generated WHERE, so the id value must lead the
        // merged array. For example, episodes/e7 with selection 'episode_watched=?' and args ['1']
        // needs ['e7','1'].
        selectionArgs = StreamUtils.mergeToArray(holder.args, selectionArgs);
        Cursor query_cursor = holder.builder.query(db, projection, selection, selectionArgs, null, null, sortOrder);

        Context context = getSafeContext();
        // Cursors refresh on notifyChange for this uri or a related one. In this class insert(),
        // update() and delete() send one.
        if (null != context) {
            query_cursor.setNotificationUri(context.getContentResolver(), uri);
        }

        return query_cursor;
    }

    /**
     * Returns null for every URI, so no MIME type is reported for any path.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Only collection codes are accepted; an item URI such as shows/abc falls to the default
     * branch and throws.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = database.getWritableDatabase();
        final int match = uriMatcher.match(uri);

        Log.d(TAG, "insert(uri=" + uri + ", values=" + values.toString());

        Uri returnUri;
        switch (match) {
            case ShowsEntry.ALL:
                // insertOrThrow raises SQLException on failure instead of returning -1. A
                // duplicate show_id or episode_id does not fail; the table's ON CONFLICT REPLACE
                // replaces the earlier row.
                db.insertOrThrow("shows", null, values);
                returnUri = ShowsEntry.buildShowUriForId(values.getAsString(ShowsColumns.SHOW_ID));
                break;

            case EpisodesEntry.ALL:
                db.insertOrThrow("episodes", null, values);
                returnUri = EpisodesEntry.buildEpisodeUriForId(values.getAsString(EpisodesColumns.EPISODE_ID));
                break;

            case ActorsEntry.ALL:
                db.insertOrThrow("actors", null, values);
                returnUri = ActorsEntry.buildActorUri(values.getAsString(ActorsColumns.ACTOR_ID));
                break;

            case ShowsContract.LOGS_ENTRYID:
                db.insertOrThrow("logs", null, values);
                // Log rows have no item URI, so the collection URI is returned.
                returnUri = LogsEntry.CONTENT_URI;
                break;

            default:
                throw new UnsupportedOperationException("Unknown insert uri: " + uri);
        }
        // Notifies on the URI the caller used, not on returnUri.
        getSafeContext().getContentResolver().notifyChange(uri, null);
        return returnUri;
    }


    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = database.getWritableDatabase();
        final int match = uriMatcher.match(uri);
        int return_value = 0;

        switch (match) {
            case ShowsEntry.ALL:
                // On a collection URI, a null selection deletes every row of the table, as
                // SQLiteDatabase.delete does.
                return_value = db.delete("shows", selection, selectionArgs);
                break;
            case ShowsEntry.ONE:
                String show_id = ShowsEntry.getShowIdFromUri(uri);
                // Item deletes match the id from the URI first and then the caller's selection, if
                // one is given.
                SelectionStatement statement = buildSelection(show_id, ShowsColumns.SHOW_ID, selection, selectionArgs);

                return_value = db.delete("shows", statement.getWhereClause(), statement.getWhereArgs());
                break;
            case EpisodesEntry.ALL:
                return_value = db.delete("episodes", selection, selectionArgs);
                break;
            case EpisodesEntry.ONE:
                String episode_id = EpisodesEntry.getEpisodeIdFromUri(uri);
                statement = buildSelection(episode_id, EpisodesColumns.EPISODE_ID, selection, selectionArgs);

                return_value = db.delete("episodes", statement.getWhereClause(), statement.getWhereArgs());
                break;
            case ActorsEntry.ALL:
                return_value = db.delete("actors", selection, selectionArgs);
                break;
            case ActorsEntry.ONE:
                String actor_id = ActorsEntry.getActorIdFromUri(uri);
                statement = buildSelection(actor_id, ActorsColumns.ACTOR_ID, selection, selectionArgs);

                return_value = db.delete("actors", statement.getWhereClause(), statement.getWhereArgs());
                break;
            case ShowsContract.LOGS_ENTRYID:
                return_value = db.delete("logs", selection, selectionArgs);
                break;
            default:
                // Join URIs also end here, so nothing can be deleted through them.
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        // Sent even when no rows were removed.
        getSafeContext().getContentResolver().notifyChange(uri, null);

        return return_value;
    }

    /**
     * Builds 'column= ?' with the id as the first argument. When selection is non-empty, it
     * appends ' AND ' plus the selection, and adds the caller's args after the id. For id 'abc',
     * column show_id, selection 'show_archived = ?' and args ['1'], the result is clause 'show_id=
     * ? AND show_archived = ?' with args ['abc','1']. The selection is not parenthesised, so a
     * selection containing OR needs its own parentheses to stay scoped to the id.
     */
    private SelectionStatement buildSelection(String id, String column_id, String selection, String[] selectionArgs) {
        SelectionStatement statement;

        String where_args[] = new String[]{id};
        String clause = column_id + "= ?";

        // With an empty or null selection, the caller's selectionArgs are dropped and only the id
        // is bound.
        if (!TextUtils.isEmpty(selection)) {
            where_args = StreamUtils.concatStrings(where_args, selectionArgs);
            clause += " AND " + selection;
        }

        statement = new SelectionStatement(where_args, clause);
        return statement;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = database.getWritableDatabase();
        final int match = uriMatcher.match(uri);

        int returnCount = 0;
        switch (match) {
            case ShowsEntry.ALL:
                returnCount = db.update("shows", values, selection, selectionArgs);
                break;
            case ShowsEntry.ONE:
                String show_id = ShowsEntry.getShowIdFromUri(uri);
                SelectionStatement statement = buildSelection(show_id, ShowsColumns.SHOW_ID, selection, selectionArgs);
                // whereClauseOf and whereArgsOf return the same fields as the getters that delete
                // uses.
                returnCount = db.update("shows", values, SelectionStatement.whereClauseOf(statement), SelectionStatement.whereArgsOf(statement));
                break;
            case EpisodesEntry.ALL:
                returnCount = db.update("episodes", values, selection, selectionArgs);
                break;
            case EpisodesEntry.ONE:
                String episode_id = EpisodesEntry.getEpisodeIdFromUri(uri);
                statement = buildSelection(episode_id, EpisodesColumns.EPISODE_ID, selection, selectionArgs);

                returnCount = db.update("episodes", values, SelectionStatement.whereClauseOf(statement), SelectionStatement.whereArgsOf(statement));
                break;
            case ActorsEntry.ALL:
                returnCount = db.update("actors", values, selection, selectionArgs);
                break;
            case ActorsEntry.ONE:
                String actor_id = ActorsEntry.getActorIdFromUri(uri);
                statement = buildSelection(actor_id, ActorsColumns.ACTOR_ID, selection, selectionArgs);

                returnCount = db.update("actors", values, SelectionStatement.whereClauseOf(statement), SelectionStatement.whereArgsOf(statement));
                break;
            // Logs, join URIs and unmatched URIs are not handled by update and throw here.
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        // Sent even if no row changed.
        getSafeContext().getContentResolver().notifyChange(uri, null);

        return returnCount;
    }

    /**
     * A subclass can override this to supply a different Context to every method that needs one.
     */
    protected Context getSafeContext() {
        return getContext();
    }

    /**
     * Immutable pair of WHERE text and its bound arguments, produced by buildSelection. It holds
     * the array it was given without copying it.
     */
    private static class SelectionStatement {
        private final String[] whereArgs;
        private final String whereClause;

        public SelectionStatement(String[] whereArgs, String whereClause) {
            this.whereArgs = whereArgs;
            this.whereClause = whereClause;
        }

        static String[] whereArgsOf(SelectionStatement statement) {
            return statement.whereArgs;
        }

        static String whereClauseOf(SelectionStatement statement) {
            return statement.whereClause;
        }

        /**
         * equals calls the other object's canEqual, so both sides must accept each other before
         * their fields are compared.
         */
        protected boolean canEqual(Object other) {
            return other instanceof SelectionStatement;
        }

        public String[] getWhereArgs() {
            return this.whereArgs;
        }

        public String getWhereClause() {
            return this.whereClause;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }

            if (!(o instanceof SelectionStatement)) {
                return false;
            }

            SelectionStatement other = (SelectionStatement) o;
            if (!other.canEqual(this)) {
                return false;
            }

            // Arrays are compared by content, not by reference, so two statements built from equal
            // inputs are equal.
            if (!Arrays.deepEquals(this.getWhereArgs(), other.getWhereArgs())) {
                return false;
            }
            String this$whereClause = this.getWhereClause();
            String other$whereClause = other.getWhereClause();
            if (this$whereClause == null ? other$whereClause != null : !this$whereClause.equals(other$whereClause)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the two fields with multiplier 59, using 43 for a null clause. For example,
            // null args (deepHashCode gives 0) and a null clause give (1*59+0)*59+43 = 3524.
            int result = 1;
            result = result * 59 + Arrays.deepHashCode(this.getWhereArgs());
            String $whereClause = this.getWhereClause();
            result = result * 59 + ($whereClause == null ? 43 : $whereClause.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "ShowsProvider.SelectionStatement(whereArgs=" + Arrays.deepToString(this.getWhereArgs()) + ", whereClause=" + this.getWhereClause() + ")";
        }
    }

    /**
     * Carries the builder and the positional arguments for each ? that buildQuery appended; query
     * reads both fields directly.
     */
    private static class QueryBuilderHolder {
        private SQLiteQueryBuilder builder;
        /**
         * Raw List of id strings; its order must match the ? placeholders added through
         * appendWhere.
         */
        private List args;

        private QueryBuilderHolder() {
            args = new ArrayList();
            builder = new SQLiteQueryBuilder();
        }

        static SQLiteQueryBuilder getBuilder(QueryBuilderHolder holder) {
            return holder.builder;
        }

        static List getArgs(QueryBuilderHolder holder) {
            return holder.args;
        }

        void addArg(String arg) {
            this.args.add(arg);
        }
    }
}
