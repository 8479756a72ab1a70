/*
 * Owns the SQLite file behind the content provider. One shared helper instance builds the shows,
 * episodes, actors and logs tables plus three indexes on a fresh install, and on older files runs
 * the version steps in onUpgrade in ascending order. Private helpers hold the DDL for the logs
 * table and the indexes, so onCreate and onUpgrade run the same statements. onOpen turns on
 * foreign key enforcement for each writable connection, so deleting a show cascades to its
 * episodes and actors.
 */
package com.allenix.showtracker2.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.allenix.showtracker2.App;
import com.allenix.showtracker2.database.ShowsContract.ActorsColumns;
import com.allenix.showtracker2.database.ShowsContract.ActorsEntry;
import com.allenix.showtracker2.database.ShowsContract.EpisodesColumns;
import com.allenix.showtracker2.database.ShowsContract.EpisodesEntry;
import com.allenix.showtracker2.database.ShowsContract.LogsColumns;
import com.allenix.showtracker2.database.ShowsContract.LogsEntry;
import com.allenix.showtracker2.database.ShowsContract.ShowsColumns;
import com.allenix.showtracker2.database.ShowsContract.ShowsEntry;

import java.io.File;

public class ShowTrackerDatabase extends SQLiteOpenHelper {

    /**
     * Created lazily by getInstance and kept for the life of the process, so every caller shares
     * this one helper and the database it opens.
     */
    private static ShowTrackerDatabase instance;
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade with the stored version as oldVersion. A
     * new step there needs a matching oldVersion check and the same change in onCreate.
     */
    private static final int DB_VERSION = 10;

    /**
     * Private, so instances come only from getInstance. The file name must match the one used in
     * getDatabaseFile.
     */
    private ShowTrackerDatabase(Context context) {
        super(context, "showtracker2.db", null, DB_VERSION);
    }

    /**
     * Plain CREATE INDEX without IF NOT EXISTS, so it can succeed only once per file. Its callers
     * run it either from a fresh onCreate or from the oldVersion < 8 step.
     */
    private void createEpisodeIdIndex(SQLiteDatabase db) {
        String create_index_episode_id = "CREATE INDEX episode_id_idx ON episodes(episode_id);";
        db.execSQL(create_index_episode_id);
    }

    /**
     * Composite index in the order show reference, season number, episode number. Lookups that
     * filter by show and then by season and episode can use it.
     */
    private void createEpisodeNumberIndex(SQLiteDatabase db) {
        String create_index_episode_number =
                "CREATE INDEX episode_number_idx ON episodes(" + EpisodesColumns.SHOW_ID_REF_EPISODE
                        + ", " + EpisodesColumns.EPISODE_SEASON_NUMBER + ", "
                        + EpisodesColumns.EPISODE_EPISODE_NUMBER + ");";
        db.execSQL(create_index_episode_number);
    }

    /**
     * Shared by onCreate and the oldVersion < 5 step, so fresh and upgraded files get an identical
     * logs table.
     */
    private void createLogsTable(SQLiteDatabase db) {
        // LOGS
        String CREATE_LOGS_TABLE = "CREATE TABLE logs ("
                + LogsEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + LogsColumns.TYPE + " INTEGER NOT NULL,"
                + LogsColumns.DATE + " INTEGER,"
                + LogsColumns.STATUS + " INTEGER NOT NULL,"
                + LogsColumns.MESSAGE + " TEXT)";
        db.execSQL(CREATE_LOGS_TABLE);
    }

    /**
     * Indexes the next-episode column of shows, which the showsLastEpisode join in ShowsProvider
     * reads.
     */
    private void createShowNextEpisodeIndex(SQLiteDatabase db) {
        String create_index_show_next_eid = "CREATE INDEX show_next_episode_idx ON shows(" + ShowsColumns.SHOW_NEXT_EPISODE_ID + ");";
        db.execSQL(create_index_show_next_eid);
    }

    /**
     * A row is deleted if any one of episode number, season number or episode id is NULL.
     */
    private void removeOrphanEpisodes(SQLiteDatabase db) {
        db.execSQL("DELETE FROM episodes WHERE " +
                EpisodesColumns.EPISODE_EPISODE_NUMBER + " IS NULL"
                + "  OR " + EpisodesColumns.EPISODE_SEASON_NUMBER + " IS NULL"
                + "  OR " + EpisodesColumns.EPISODE_ID + " IS NULL");
    }

    /**
     * Resolves the path through the application context rather than a passed-in one.
     * getDatabasePath only builds the path; it does not open or create the file.
     */
    public static File getDatabaseFile() {
        return App.getAppContext().getDatabasePath("showtracker2.db");
    }

    /**
     * Returns the schema version this code expects, not the version stored in an existing file.
     */
    public static int getVersion() {
        return DB_VERSION;
    }

    /**
     * Synchronized so that concurrent first calls cannot build two helpers. The context passed on
     * the first call is the one kept; contexts from later calls are ignored.
     */
    public static synchronized ShowTrackerDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new ShowTrackerDatabase(context);
        }
        return instance;
    }

    /**
     * Runs only when the file does not exist yet and leaves it at DB_VERSION, so no onUpgrade step
     * runs afterwards. Every column and index an upgrade adds must therefore also appear here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // SHOWS
        String CREATE_SHOWS_TABLE = "CREATE TABLE shows ("
                + ShowsEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + ShowsColumns.SHOW_ID + " TEXT NOT NULL UNIQUE ON CONFLICT REPLACE,"
                + ShowsColumns.SHOW_TITLE + " TEXT,"
                + ShowsColumns.SHOW_DESCRIPTION + " TEXT,"
                + ShowsColumns.SHOW_AIRDATE + " TEXT,"
                + ShowsColumns.SHOW_RATING + " REAL,"
                + ShowsColumns.SHOW_NETWORK + " TEXT,"
                + ShowsColumns.SHOW_GENRE + " TEXT,"
                + ShowsColumns.SHOW_RUNTIME + " INTEGER,"
                + ShowsColumns.SHOW_STATUS + " TEXT,"
                + ShowsColumns.SHOW_POSTER + " TEXT,"
                + ShowsColumns.SHOW_FANART + " TEXT,"
                + ShowsColumns.SHOW_IMDB + " TEXT,"
                + ShowsColumns.SHOW_PRIORITY + " INTEGER,"
                + ShowsColumns.SHOW_LAST_WATCH + " INTEGER DEFAULT 0,"
                + ShowsColumns.SHOW_ARCHIVED + " INTEGER,"
                + ShowsColumns.SHOW_NEXT_EPISODE_ID + " TEXT,"
                + ShowsColumns.SHOW_COUNT_WATCHED + " INTEGER, "
                + ShowsColumns.SHOW_COUNT_EPISODES + " INTEGER, "
                + ShowsColumns.SHOW_TO_TRAKT_LIST + " INTEGER DEFAULT 0, "
                + ShowsColumns.SHOW_MIGRATED + " INTEGER DEFAULT 1, "
                + ShowsColumns.SHOW_HIDE_EPISODES + " INTEGER DEFAULT 0)";
        // UNIQUE ON CONFLICT REPLACE on show_id means that inserting a show whose id already
        // exists replaces the old row instead of raising a constraint error.
        db.execSQL(CREATE_SHOWS_TABLE);

        // EPISODES
        String CREATE_EPISODE_TABLE = "CREATE TABLE episodes ("
                + EpisodesEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + EpisodesColumns.EPISODE_ID + " TEXT NOT NULL UNIQUE ON CONFLICT REPLACE,"
                + EpisodesColumns.EPISODE_TITLE + " TEXT,"
                + EpisodesColumns.EPISODE_SEASON_NUMBER + " INTEGER,"
                + EpisodesColumns.EPISODE_EPISODE_NUMBER + " INTEGER,"
                + EpisodesColumns.EPISODE_FIRST_AIRED + " TEXT,"
                + EpisodesColumns.EPISODE_DESCRIPTION + " TEXT,"
                + EpisodesColumns.EPISODE_RATING + " REAL,"
                + EpisodesColumns.EPISODE_IMAGE + " TEXT,"
                + EpisodesColumns.EPISODE_IMDB + " TEXT,"
                + EpisodesColumns.EPISODE_DIRECTOR + " TEXT,"
                + EpisodesColumns.EPISODE_WRITERS + " TEXT,"
                + EpisodesColumns.EPISODE_GUEST_STARS + " TEXT,"
                + EpisodesColumns.EPISODE_WATCHED + " INTEGER,"
                + EpisodesColumns.EPISODE_WATCHED_DATE + " INTEGER DEFAULT 0,"
                + EpisodesColumns.EPISODE_SYNC_TO_TRAKT + " INTEGER DEFAULT 0,"
                + EpisodesColumns.EPISODE_SYNC_LAST_WATCH_CHANGE + " INTEGER DEFAULT 1,"
                + EpisodesColumns.SHOW_ID_REF_EPISODE + " TEXT,"
                + " FOREIGN KEY(" + EpisodesColumns.SHOW_ID_REF_EPISODE + ")"
                + " REFERENCES shows(" + ShowsColumns.SHOW_ID + ")"
                + " ON DELETE CASCADE )";
        // episode_id gets the same replace-on-conflict uniqueness. show_id_ref_episode links each
        // episode to shows.show_id, so while foreign keys are on, deleting a show deletes its
        // episodes.
        db.execSQL(CREATE_EPISODE_TABLE);

        // ACTORS
        String CREATE_ACTORS_TABLE = "CREATE TABLE actors ("
                + ActorsEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + ActorsColumns.ACTOR_ID + " TEXT NOT NULL,"
                + ActorsColumns.ACTOR_NAME + " TEXT,"
                + ActorsColumns.ACTOR_ROLE + " TEXT,"
                + ActorsColumns.ACTOR_IMAGE + " TEXT,"
                + ActorsColumns.ACTOR_SHOW_REF + " INTEGER,"
                + "FOREIGN KEY(" + ActorsColumns.ACTOR_SHOW_REF + ")"
                + " REFERENCES shows(" + ShowsColumns.SHOW_ID + ")"
                + " ON DELETE CASCADE )";
        // actor_id has no uniqueness constraint, so the same actor can appear in several rows.
        // Each row is tied to shows through actor_show_ref with cascading delete.
        db.execSQL(CREATE_ACTORS_TABLE);

        createLogsTable(db);

        // Indexes are built last because their tables must already exist.
        createEpisodeNumberIndex(db);
        createEpisodeIdIndex(db);
        createShowNextEpisodeIndex(db);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (!db.isReadOnly()) {
            db.execSQL("PRAGMA foreign_keys=ON;");
        }
    }

    /**
     * Each block runs when the stored version is below its threshold. A file at version 1 passes
     * through every block in order, while a file at version 9 runs only the last one. The version
     * checks keep any block from running twice on the same file.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d(App.appName, "onUpgrade (old: " + oldVersion + ", new: " + newVersion + ")");
        if (oldVersion < 2) {
            db.execSQL("ALTER TABLE shows ADD " + ShowsColumns.SHOW_TO_TRAKT_LIST + " INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE episodes ADD " + EpisodesColumns.EPISODE_SYNC_TO_TRAKT + " INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE episodes ADD " + EpisodesColumns.EPISODE_SYNC_LAST_WATCH_CHANGE + " INTEGER DEFAULT 1");

            // archived shows get priority 4
            db.execSQL("UPDATE shows SET " + ShowsColumns.SHOW_PRIORITY + " = 4 WHERE " + ShowsColumns.SHOW_ARCHIVED + " = 1");
        }
        if (oldVersion < 3) {
            db.execSQL("ALTER TABLE episodes ADD " + EpisodesColumns.EPISODE_WATCHED_DATE + " INTEGER DEFAULT 0");
            // Copies the old text date into the new millisecond column: strftime('%s', ...) gives
            // Unix seconds, which are multiplied by 1000. For '1970-01-02 00:00:00' that is 86400
            // seconds, stored as 86400000. A NULL or unparsable old date yields NULL here rather
            // than the column default of 0.
            db.execSQL("UPDATE episodes SET " + EpisodesColumns.EPISODE_WATCHED_DATE + " = strftime('%s', " + EpisodesColumns.EPISODE_DATE_WATCHED + ") * 1000");
        }
        if (oldVersion < 4) {
            db.execSQL("ALTER TABLE shows ADD " + ShowsColumns.SHOW_LAST_WATCH + " INTEGER DEFAULT 0");
        }
        if (oldVersion < 5) {
            createLogsTable(db);
        }
        if (oldVersion < 6) {
            db.execSQL("ALTER TABLE shows ADD " + ShowsColumns.SHOW_MIGRATED + " INTEGER DEFAULT 1");
            // New rows get the default of 1, but every show already present is then set to 0. Only
            // shows that existed before this step end up flagged 0.
            db.execSQL("UPDATE shows SET " + ShowsColumns.SHOW_MIGRATED + " = 0");
        }
        if (oldVersion < 7) {
            db.execSQL("ALTER TABLE shows ADD " + ShowsColumns.SHOW_HIDE_EPISODES + " INTEGER DEFAULT 0");
        }
        // Only files from before version 8 lack these indexes; running the CREATE again on a file
        // that has them would fail.
        if (oldVersion < 8) {
            createEpisodeNumberIndex(db);
            createEpisodeIdIndex(db);
        }
        if (oldVersion < 9) {
            createShowNextEpisodeIndex(db);
        }
        // A one-time cleanup of episode rows that lack their identifying values. Fresh installs
        // never reach it because onCreate leaves them at the current version.
        if (oldVersion < 10) {
            removeOrphanEpisodes(db);
        }
    }
}
