/*
 * Adapts a list of VersionLog entries to rows. Each row shows a title made of the version name and
 * date above a nested list of that version's changes. Each bind hands those changes to a fresh
 * WhatsNewAdapter in the row's inner RecyclerView.
 */
package app.whatsnew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allenix.showtracker2.R;
import com.allenix.showtracker2.features.whatsnew.VersionLog;
import com.allenix.showtracker2.util.NonScrollingLinearLayoutManager;

import java.util.List;

public class VersionLogAdapter extends RecyclerView.Adapter<VersionLogAdapter.VersionLogHolder> {
    private final Context context;
    private final List<VersionLog> versions;
    private final LayoutInflater inflater;

    public VersionLogAdapter(Context context, List<VersionLog> versions) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.versions = versions;
    }

    @Override
    public void onBindViewHolder(VersionLogHolder holder, int position) {
        VersionLog versionLog = versions.get(position);
        // The title is the name, a space, then the date in parentheses, so name X and date Y give
        // "X (Y)".
        String title = versionLog.getVersionName() + " (" + versionLog.getVersionDate() + ")";

        holder.versionText.setText(title);

        // A new adapter and layout manager are set on every bind, so a recycled holder drops the
        // previous version's changes instead of mixing them in.
        WhatsNewAdapter adapter = new WhatsNewAdapter(context);
        adapter.setItems(versionLog.getChanges());
        holder.changesList.setLayoutManager(new NonScrollingLinearLayoutManager(context));
        holder.changesList.setAdapter(adapter);
    }

    @Override
    public VersionLogHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.sheet_changelog_item, parent, false);
        return new VersionLogHolder(view);
    }

    @Override
    public int getItemCount() {
        return versions.size();
    }

    /**
     * Holds the row's title view and inner change list, looked up once when the holder is created.
     */
    public static class VersionLogHolder extends RecyclerView.ViewHolder {
        TextView versionText;
        RecyclerView changesList;

        VersionLogHolder(View view) {
            super(view);
            versionText = view.findViewById(R.id.sheet_changelog_item_version);
            changesList = view.findViewById(R.id.sheet_changelog_item_changes);
        }
    }
}
