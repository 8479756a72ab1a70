/*
 * Shows one sync type's log rows through a LoaderManager loader tied to LogsEntry.CONTENT_URI. The
 * query runs in loadInBackground, and onLoadFinished hands the rows to LogAdapter and switches
 * between the list and the empty layout. onCreate must read logType before onCreateView starts the
 * loader, since every query and delete filters on it. Clearing only deletes rows; the list
 * refreshes when the loader reloads.
 */
package logs;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allenix.showtracker2.R;
import com.allenix.showtracker2.database.DatabaseQueries;
import com.allenix.showtracker2.database.ShowsContract.LogsColumns;
import com.allenix.showtracker2.database.ShowsContract.LogsEntry;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import app.airtime.DateConverter;
import app.binding.FragmentLogsBinding;
import app.database.CursorReader;
import app.loader.ListLoader;
import syncstatus.SyncState;

/**
 * Log screen of one background sync (argument "log_type": a syncstatus.SyncSource value): the runs
 * stored in the logs table, newest first, with their time, outcome and message, and a button that
 * clears them.
 */
public class LogFragment extends Fragment implements LoaderManager.LoaderCallbacks<List<LogFragment.LogRow>> {

    /**
     * Id of the only loader this fragment registers with its LoaderManager.
     */
    private static final int LOADER_LOGS = 1;

    private FragmentLogsBinding binding;
    private LogAdapter adapter;
    private View emptyLayout;
    /**
     * Stays 0 when the fragment has no arguments, and Bundle.getInt also gives 0 for a missing
     * key.
     */
    private int logType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            logType = args.getInt("log_type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_logs, container, false);
        View root = binding.getRoot();
        emptyLayout = root.findViewById(R.id.empty_layout);
        adapter = new LogAdapter(inflater);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.button.setOnClickListener(v -> clearLogs());
        // initLoader reuses a loader already registered under this id, so a recreated view gets
        // the last loaded rows instead of starting a new query.
        LoaderManager.getInstance(this).initLoader(LOADER_LOGS, null, this);
        return root;
    }

    /**
     * SQLite selection arguments are strings, so logType 2 becomes {"2"} for the "TYPE=?"
     * placeholder.
     */
    private String[] typeArgs() {
        return new String[]{String.valueOf(logType)};
    }

    /**
     * The loader watches the logs table, so it reloads after the delete.
     */
    private void clearLogs() {
        DatabaseQueries.deleteLogs(LogsColumns.TYPE + "=?", typeArgs());
    }

    private List<LogRow> queryLogs() {
        // The _ID descending tie-breaker puts the later-inserted row first when two rows share a
        // date.
        Cursor cursor = DatabaseQueries.queryLogsSorted(
                new String[]{LogsColumns.DATE, LogsColumns.STATUS, LogsColumns.MESSAGE},
                LogsColumns.TYPE + "=?",
                typeArgs(),
                LogsColumns.DATE + " DESC, " + LogsEntry._ID + " DESC");
        // The lambda reads the cursor's current row. A row may carry a null date, which
        // onBindViewHolder renders without a time.
        return (List<LogRow>) CursorReader.getList(cursor, () -> new LogRow(
                DateConverter.fromMillisOrNull(CursorReader.getNullableLong(cursor, LogsColumns.DATE)),
                SyncState.fromValue(cursor.getInt(cursor.getColumnIndex(LogsColumns.STATUS))),
                CursorReader.getString(cursor, LogsColumns.MESSAGE)));
    }

    @Override
    public Loader<List<LogRow>> onCreateLoader(int id, Bundle args) {
        // Anonymous ListLoader over CONTENT_URI; its query runs off the main thread in
        // loadInBackground.
        return new ListLoader<LogRow>(requireContext(), LogsEntry.CONTENT_URI) {
            @Override
            public List<LogRow> loadInBackground() {
                return queryLogs();
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<List<LogRow>> loader, List<LogRow> rows) {
        adapter.setRows(rows);
        // With no rows the list is hidden, the clear button is disabled and the empty layout is
        // shown; otherwise the reverse.
        boolean empty = rows.isEmpty();
        binding.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        binding.button.setEnabled(!empty);
        emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoaderReset(Loader<List<LogRow>> loader) {
        // Passes an empty list, not null, because setRows copies the rows with addAll.
        adapter.setRows(new ArrayList<>());
    }

    /**
     * One row of the logs table.
     */
    static final class LogRow {
        final LocalDateTime date;
        final SyncState state;
        final String message;

        LogRow(LocalDateTime date, SyncState state, String message) {
            this.date = date;
            this.state = state;
            this.message = message;
        }
    }

    /**
     * Two-line rows: the time and outcome, then the message (hidden when there is none).
     */
    private static final class LogAdapter extends RecyclerView.Adapter<LogAdapter.RowHolder> {
        private final LayoutInflater inflater;
        private final List<LogRow> rows = new ArrayList<>();

        LogAdapter(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        /**
         * Copies the rows into the adapter's own list, so later changes to the caller's list do
         * not alter what is drawn.
         */
        void setRows(List<LogRow> newRows) {
            rows.clear();
            rows.addAll(newRows);
            notifyDataSetChanged();
        }

        @Override
        public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The platform two-line row, whose text1 and text2 views RowHolder looks up.
            return new RowHolder(inflater.inflate(android.R.layout.simple_list_item_2, parent, false));
        }

        @Override
        public void onBindViewHolder(RowHolder holder, int position) {
            LogRow row = rows.get(position);
            // Two spaces separate the formatted time from the state's enum name; with no date the
            // title is the name alone.
            String date = row.date == null ? "" : DateConverter.formatDateTime(row.date) + "  ";
            holder.title.setText(date + row.state.name());
            boolean hasMessage = row.message != null && !row.message.isEmpty();
            holder.message.setVisibility(hasMessage ? View.VISIBLE : View.GONE);
            // Text is set even when hidden, so a recycled holder does not keep an earlier row's
            // message.
            holder.message.setText(row.message);
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        static final class RowHolder extends RecyclerView.ViewHolder {
            final TextView title;
            final TextView message;

            RowHolder(View view) {
                super(view);
                title = view.findViewById(android.R.id.text1);
                message = view.findViewById(android.R.id.text2);
            }
        }
    }
}
