/*
 * Shows the full changelog as a dialog: a vertical RecyclerView with one row per VersionLog, each
 * row built by VersionLogAdapter.
 */
package app.whatsnew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allenix.showtracker2.R;
import com.allenix.showtracker2.features.whatsnew.VersionLog;

import java.util.List;

import dialogs.BaseDialog;

public class ChangelogSheet extends BaseDialog {

    private final Context context;
    private final List<VersionLog> versions;

    public ChangelogSheet(Context context, List<VersionLog> versions) {
        super(context);
        this.context = context;
        this.versions = versions;
    }

    @Override
    protected View createContentView() {
        // Inflated with no parent, so the root's layout_ attributes are ignored.
        View view = LayoutInflater
                .from(context)
                .inflate(R.layout.sheet_changelog, null);

        RecyclerView recyclerView = view.findViewById(R.id.sheet_changelog_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // VersionLogAdapter keeps this same list without copying it, and nothing here notifies it
        // of changes.
        recyclerView.setAdapter(new VersionLogAdapter(context, versions));

        return view;
    }
}
