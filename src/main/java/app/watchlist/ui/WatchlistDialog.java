/*
 * Asks which watchlist one show belongs in, with a single-choice list preselected at the given
 * watchlist. Choose reads the checked row, turns it into a watchlist and reports a one-entry map
 * of show id to that watchlist to the context, which must implement ChangeCallback; cancel only
 * dismisses.
 */
package app.watchlist.ui;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.allenix.showtracker2.R;
import com.allenix.showtracker2.features.watchlist.Watchlist;

import app.dialog.ThemedDialog;

import java.util.Map;

public class WatchlistDialog extends ThemedDialog {

    private final int showId;
    private final ChangeCallback callback;

    private WatchlistDialog(Context context, int showId, String showName, Watchlist watchlist) {
        super(context);

        // Fails at construction rather than at the first choice when the context cannot receive
        // results.
        if(!(this.context instanceof ChangeCallback)) throw new RuntimeException("Context must implement " + ChangeCallback.class.getName());

        callback = (ChangeCallback) this.context;
        this.showId = showId;

        // Row positions double as watchlist ids: getId picks the checked row here and fromId maps
        // the checked row back in applyChoice.
        setSingleChoiceItems(R.array.show_watchlist_with_archive, watchlist.getId(), null);
        setPositiveButton(R.string.choose, this::onChoose);
        setNegativeButton(R.string.cancel, this::onCancel);
        setCustomTitle(createTitle(showName));
    }

    public WatchlistDialog(Context context, int showId, String showName) {
        this(context, showId, showName, Watchlist.WATCHING_NOW);
    }

    private void onChoose(DialogInterface dialogInterface, int which) {
        applyChoice(dialogInterface);
    }

    private void onCancel(DialogInterface dialogInterface, int which) {
        dismissAction.run();
    }

    private void applyChoice(DialogInterface dialogInterface) {
        int selectedItem = ((AlertDialog)dialogInterface).getListView().getCheckedItemPosition();
        Map<Integer, Watchlist> item = SingleEntryMaps.of(showId, Watchlist.fromId(selectedItem));
        callback.onResult(item);
        dismissAction.run();
    }
}
