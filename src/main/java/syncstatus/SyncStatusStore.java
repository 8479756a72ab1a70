package syncstatus;

import android.content.ContentValues;
import android.database.Cursor;

import com.allenix.showtracker2.App;
import com.allenix.showtracker2.database.DatabaseQueries;
import com.allenix.showtracker2.database.ShowsContract.LogsColumns;
import com.allenix.showtracker2.database.ShowsContract.LogsEntry;

import app.airtime.DateConverter;
import app.database.CursorReader;

import java.time.LocalDateTime;
import java.util.Optional;

/**
 * Outcome log of the background syncs (the show update and the Trakt sync), kept in the logs table:
 * each run adds a row with its type, time, state and message, and the latest row of a type is that
 * sync's current state.
 */
public class SyncStatusStore {

    /**
     * Newest row first; the id breaks ties between rows written in the same millisecond.
     */
    private static final String NEWEST_FIRST = LogsColumns.DATE + " DESC, " + LogsEntry._ID + " DESC";

    /**
     * Records a successful run of the given sync.
     */
    public void onSynced(SyncSource source) {
        insert(source, SyncState.SUCCESS, null);
    }

    /**
     * Records a failed run of the given sync with its error message (may be null).
     */
    public void setError(SyncSource source, String message) {
        insert(source, SyncState.ERROR, message);
    }

    /**
     * State of the latest run of the given sync; empty when it has no entry.
     */
    public Optional<SyncState> getState(SyncSource source) {
        return getLastLog(source).map(Entry::getState);
    }

    /**
     * Latest entry of the given sync; empty when it has none.
     */
    public Optional<Entry> getLastLog(SyncSource source) {
        Cursor cursor = DatabaseQueries.queryLogsSorted(
                new String[]{LogsColumns.DATE, LogsColumns.STATUS, LogsColumns.MESSAGE},
                LogsColumns.TYPE + "=?",
                new String[]{String.valueOf(source.getValue())},
                NEWEST_FIRST);
        return CursorReader.getOptionalFirst(cursor, () -> readEntry(cursor));
    }

    /**
     * Deletes every entry of the given sync.
     */
    public void clear(SyncSource source) {
        DatabaseQueries.deleteLogs(LogsColumns.TYPE + "=?", new String[]{String.valueOf(source.getValue())});
    }

    private void insert(SyncSource source, SyncState state, String message) {
        ContentValues values = new ContentValues();
        values.put(LogsColumns.TYPE, source.getValue());
        values.put(LogsColumns.DATE, DateConverter.toMillis(LocalDateTime.now()));
        values.put(LogsColumns.STATUS, state.getValue());
        values.put(LogsColumns.MESSAGE, message);
        App.getAppContext().getContentResolver().insert(LogsEntry.CONTENT_URI, values);
    }

    private static Entry readEntry(Cursor cursor) {
        LocalDateTime date = DateConverter.fromMillisOrNull(
                CursorReader.getNullableLong(cursor, LogsColumns.DATE));
        SyncState state = SyncState.fromValue(cursor.getInt(cursor.getColumnIndex(LogsColumns.STATUS)));
        String message = CursorReader.getString(cursor, LogsColumns.MESSAGE);
        return new Entry(date, state, message);
    }

    /**
     * One row of the logs table.
     */
    public static final class Entry {
        private final LocalDateTime date;
        private final SyncState state;
        private final String message;

        public Entry(LocalDateTime date, SyncState state, String message) {
            this.date = date;
            this.state = state;
            this.message = message;
        }

        /**
         * Null when the row has no date.
         */
        public LocalDateTime getDate() {
            return date;
        }

        public SyncState getState() {
            return state;
        }

        /**
         * Null for successful runs.
         */
        public String getMessage() {
            return message;
        }
    }
}
