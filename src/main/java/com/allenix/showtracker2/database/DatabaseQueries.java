/*
 * Thin static wrappers that send every query and delete for shows, episodes, actors and logs
 * through the app-wide ContentResolver, each aimed at one ShowsContract content URI. Callers pass
 * raw selection strings, argument arrays, projections and sort orders, which go through unchanged
 * to the provider. Each method builds its target URI, either a table URI or an item URI made from
 * an id, and makes a single resolver call. No state is held between calls. Every query returns the
 * provider's Cursor, which the caller must close.
 */
package com.allenix.showtracker2.database;

import android.database.Cursor;
import android.net.Uri;

import com.allenix.showtracker2.App;
import com.allenix.showtracker2.database.ShowsContract.ActorsEntry;
import com.allenix.showtracker2.database.ShowsContract.EpisodesEntry;
import com.allenix.showtracker2.database.ShowsContract.ShowsJoinEpisodesEntry;
import com.allenix.showtracker2.database.ShowsContract.LogsEntry;
import com.allenix.showtracker2.database.ShowsContract.ShowsEntry;
import com.allenix.showtracker2.database.ShowsContract.ShowsLastEpisodeEntry;

/**
 * Declared abstract so it is used only through its static methods and is never instantiated.
 */
public abstract class DatabaseQueries {

    /**
     * Deletes the rows whose actor_show_ref column equals actorShowRef, sent to the actor item URI
     * built from id, and returns the row count that ContentResolver.delete reports.
     */
    public static int deleteActorShowRefs(int actorShowRef, int id) {

        String where = "actor_show_ref=?";
        String[] args = {String.valueOf(actorShowRef)};

        // The id picks the actor item URI, but the row filter comes from the where clause, so how
        // the two combine depends on the provider's handling of that URI.
        Uri address = ShowsContract.ActorsEntry.buildActorUri(String.valueOf(id));
        return App.getAppContext().getContentResolver().delete(address, where, args);
    }

    /**
     * The where clause and args go to the provider unchanged; a null where is passed through
     * as-is, so the provider decides whether that means every episode row.
     */
    public static int deleteEpisodes(String where, String[] args) {
        return App.getAppContext().getContentResolver().delete(EpisodesEntry.CONTENT_URI, where, args);
    }

    /**
     * Unlike the other deletes, the deleted-row count is dropped and the caller gets nothing back.
     */
    public static void deleteLogs(String where, String[] args) {
            App.getAppContext().getContentResolver().delete(LogsEntry.CONTENT_URI, where, args);

    }

    /**
     * The show is chosen only by the id in its URI, with no selection, and the number of rows
     * removed is returned.
     */
    public static int deleteShowById(int id) {

        Uri showAddress = ShowsEntry.buildShowUri(id);
        return App.getAppContext().getContentResolver().delete(showAddress, null, null);
    }

    public static Cursor queryActors(String[] columns, String where, String[] whereArgs) {
        return App.getAppContext().getContentResolver().query(ActorsEntry.CONTENT_URI, columns, where, whereArgs, null);
    }

    /**
     * Passes a null projection and null selection, so columns and matching come entirely from the
     * provider's handling of the episode item URI.
     */
    public static Cursor queryEpisodeById(int id) {

        Uri showAddress = EpisodesEntry.buildEpisodeUri(id);
        return App.getAppContext().getContentResolver().query(showAddress, null, null, null, null);
    }

    public static Cursor queryEpisodes(String[] columns, String where, String[] whereArgs) {
        return App.getAppContext().getContentResolver().query(EpisodesEntry.CONTENT_URI, columns, where, whereArgs, null);
    }

    /**
     * Same as queryEpisodes except that sortOrder is forwarded; queryEpisodes passes null, leaving
     * order to the provider.
     */
    public static Cursor queryEpisodesSorted(String[] columns, String where, String[] whereArgs, String sortOrder) {
        return App.getAppContext().getContentResolver().query(EpisodesEntry.CONTENT_URI, columns, where, whereArgs, sortOrder);
    }

    public static Cursor queryShowsJoinEpisodes(String[] columns, String where, String[] whereArgs) {
        return App.getAppContext().getContentResolver().query(ShowsJoinEpisodesEntry.CONTENT_URI, columns, where, whereArgs, null);
    }

    public static Cursor queryShowsJoinEpisodesSorted(String[] columns, String where, String[] whereArgs, String sortOrder) {
        return App.getAppContext().getContentResolver().query(ShowsJoinEpisodesEntry.CONTENT_URI, columns, where, whereArgs, sortOrder);
    }

    public static Cursor queryLogsSorted(String[] columns, String where, String[] whereArgs, String sortOrder) {
        return App.getAppContext().getContentResolver().query(LogsEntry.CONTENT_URI, columns, where, whereArgs, sortOrder);
    }

    /**
     * Reads through the ShowsLastEpisodeEntry URI with caller-given selection and sort order, so
     * any joining or picking of a last episode happens in the provider.
     */
    public static Cursor queryShowsLastEpisodeSorted(String[] columns, String selection, String[] selectionArgs, String sortOrder) {
        return App.getAppContext().getContentResolver().query(ShowsLastEpisodeEntry.CONTENT_URI, columns, selection, selectionArgs, sortOrder);
    }

    public static Cursor queryShowById(int id) {
        Uri showAddress = ShowsEntry.buildShowUri(id);

        return App.getAppContext().getContentResolver().query(showAddress, null, null, null, null);
    }

    /**
     * Like queryShowById but limits the result to the given columns; a null columns array behaves
     * as queryShowById does.
     */
    public static Cursor queryShowByIdWithColumns(int id, String[] columns) {
        Uri showAddress = ShowsEntry.buildShowUri(id);

        return App.getAppContext().getContentResolver().query(showAddress, columns, null, null, null);
    }

    /**
     * No selection arguments are passed, so where must be a complete clause with no ?
     * placeholders.
     */
    public static Cursor queryAllShows(String[] columns, String where) {

        return App.getAppContext().getContentResolver().query(
                ShowsEntry.CONTENT_URI, columns, where, null, null);
    }

    /**
     * Use this form when the where clause has ? placeholders; args fills them in order.
     */
    public static Cursor queryShowsFiltered(String[] columns, String where, String[] args) {

        return App.getAppContext().getContentResolver().query(
                ShowsEntry.CONTENT_URI, columns, where, args, null);
    }

}
