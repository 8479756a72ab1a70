/*
 * A confirmation sheet for removing a list of shows, with the count in its header. Tapping remove
 * hands the shows' ids to a ShowRemovalHandler, then shows a snackbar with the count the handler
 * reports.
 */
package ui.shows;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.allenix.showtracker2.R;
import com.allenix.showtracker2.model.show.ShowItem;

import app.text.TextFormat;
import app.ui2.SnackbarView;
import dialogs.BaseDialog;

import java.util.List;
import java.util.stream.Collectors;

public class RemoveShowsSheet extends BaseDialog implements View.OnClickListener {

    /**
     * Must be an Activity, because removeShows casts it to build the snackbar.
     */
    private final Context context;
    private final List<ShowItem> shows;
    private final ShowRemovalHandler removalHandler;

    public RemoveShowsSheet(Context context, ShowRemovalHandler removalHandler, List<ShowItem> shows) {
        super(context);

        this.context = context;
        this.shows = shows;
        this.removalHandler = removalHandler;
    }

    private void removeShows() {
        List<Integer> ids = shows.stream().map(ShowItem::getId).collect(Collectors.toList());
        // The snackbar uses the handler's count rather than shows.size(), so it reports how many
        // rows were actually removed.
        int removed = removalHandler.removeSelected(ids);
        SnackbarView.builder().setActivity((Activity)context)
                .setMessage(TextFormat.getQuantityString2(R.plurals.x_shows_removed, removed)).build().displayWarning();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.sheet_action_remove) {
            removeShows();
        }
        // The dialog is dismissed after removing and also for any other view passed in.
        dismiss();
    }

    @Override
    protected View createContentView() {
        View sheet = LayoutInflater.from(context).inflate(R.layout.sheet_show_remove, null);
        TextView actionRemove = sheet.findViewById(R.id.sheet_action_remove);
        TextView header = sheet.findViewById(R.id.sheet_header_text);
        header.setText(TextFormat.getQuantityString2(R.plurals.remove_x_shows, shows.size()));
        actionRemove.setOnClickListener(this);
        return sheet;
    }

    /**
     * Implemented by the host, which deletes the given ids and returns how many it deleted.
     */
    public interface ShowRemovalHandler {
        int removeSelected(List<Integer> ids);
    }
}
