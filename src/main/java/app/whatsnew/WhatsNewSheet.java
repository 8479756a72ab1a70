/*
 * Shows one version's changes as a dialog. It loads the VersionLog for the version number it was
 * given, lists that log's changes through a WhatsNewAdapter and shows the version's date text.
 */
package app.whatsnew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allenix.showtracker2.R;
import com.allenix.showtracker2.features.whatsnew.VersionLog;

import dialogs.BaseDialog;

public class WhatsNewSheet extends BaseDialog {
    private final Context context;
    private final int version;

    public WhatsNewSheet(Context context, int version) {
        super(context);
        this.context = context;
        this.version = version;
    }

    @Override
    protected View createContentView() {
        // Inflated with no parent, so the root's layout_ attributes are ignored.
        View view = LayoutInflater
                .from(context)
                .inflate(R.layout.sheet_whats_new, null);

        VersionLog log = VersionLog.of(version);

        // The items are set before the adapter is attached below, since setItems sends no change
        // notice.
        WhatsNewAdapter adapter = new WhatsNewAdapter(context);
        adapter.setItems(log.getChanges());

        RecyclerView recyclerView = view.findViewById(R.id.whats_new_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        TextView date = view.findViewById(R.id.whats_new_date);
        date.setText(log.getVersionDate());

        return view;
    }
}
