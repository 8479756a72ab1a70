/*
 * Runs the bulk actions on selected shows. Archive and restore build a map from show id to new
 * watchlist and hand it to a ChangeCallback. Before that, each show's previous watchlist is
 * captured, and an undo snackbar writes it back straight through ShowDataWriter. Remove and
 * watchlist changes only open their sheets and leave the work to the given handlers.
 */
package ui.shows;

import android.app.Activity;
import android.view.View;

import com.allenix.showtracker2.R;
import com.allenix.showtracker2.features.watchlist.Watchlist;
import com.allenix.showtracker2.model.show.ShowItem;

import app.text.TextFormat;
import app.ui2.SnackbarView;
import app.watchlist.ui.ChangeCallback;
import app.watchlist.ui.WatchlistSheet;
import services.ShowDataWriter;
import options.ArchiveStatus;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class ShowActionsHelper {

    private final ShowDataWriter showRepository;

    public ShowActionsHelper(ShowDataWriter showRepository) {
        this.showRepository = showRepository;
    }

    /**
     * Ignores the show and returns the watchlist as given, so every show in a batch gets the same
     * watchlist.
     */
    private static Watchlist keepWatchlist(Watchlist current, ShowItem show) {
        return current;
    }

    /**
     * Called by ShowWatchlistFunction for each show while the new-state map is built.
     */
    public static Watchlist resolveWatchlist(Watchlist toApply, ShowItem show) {
        return keepWatchlist(toApply, show);
    }

    private String archivedMessage(int count) {
        return TextFormat.getQuantityString2(R.plurals.x_shows_archived, count);
    }

    private String restoredMessage(int count) {
        return TextFormat.getQuantityString2(R.plurals.x_shows_restored, count);
    }

    public void restoreShows(Activity activity, ChangeCallback changeHandler, List<ShowItem> shows) {
        showUndoSnackbar(activity, changeHandler, shows, ArchiveStatus.NOT_ARCHIVED);
    }

    private void undoRestore(Map<Integer, Watchlist> originalState, View snackbar) {
        restoreState(originalState);
    }

    private void restoreState(Map<Integer, Watchlist> originalState) {
        showRepository.updateWatchlists(originalState);
    }

    private void showUndoSnackbar(Activity activity, ChangeCallback changeHandler, List<ShowItem> shows, ArchiveStatus filter) {
        // ARCHIVED maps to Watchlist.ARCHIVED, and any other filter, as used by restore, maps to
        // WATCHING_NOW.
        Watchlist applied = filter == ArchiveStatus.ARCHIVED
                ? Watchlist.ARCHIVED : Watchlist.WATCHING_NOW;
        // Collectors.toMap throws on duplicate ids or a null value, so shows must hold distinct
        // ids. Archiving shows 3 and 7 gives {3=ARCHIVED, 7=ARCHIVED}.
        Map<Integer, Watchlist> previousState = shows.stream().collect(Collectors.toMap(ShowItem::getId,
                new ShowWatchlistFunction(applied)));
        // Captured before onResult applies the change, so undo puts each show back on its own
        // earlier watchlist, for example {3=WATCHING_NOW, 7=WATCHING_NOW}, rather than one shared
        // value.
        Map<Integer, Watchlist> originalState = shows.stream().collect(Collectors.toMap(ShowItem::getId,
                ShowItem::getWatchlist));
        changeHandler.onResult(previousState);
        String archiveMessage = filter == ArchiveStatus.ARCHIVED
                ? archivedMessage(shows.size()) : restoredMessage(shows.size());
        // Undo goes straight to the repository and skips changeHandler, so the handler is not
        // called a second time.
        SnackbarView.builder().setActivity(activity).setMessage(archiveMessage)
                .setActionMsgResId(R.string.undo).setOnAction(view -> undoRestore(originalState, view)).build().displayWarning();
    }

    public void archiveShows(Activity activity, ChangeCallback changeHandler, List<ShowItem> shows) {
        showUndoSnackbar(activity, changeHandler, shows, ArchiveStatus.ARCHIVED);
    }

    public void showRemoveSheet(Activity activity, RemoveShowsSheet.ShowRemovalHandler removalHandler, List<ShowItem> shows) {
        RemoveShowsSheet sheet = new RemoveShowsSheet(activity, removalHandler, shows);
        sheet.show();
    }

    public void showWatchlistDialog(Activity activity, ChangeCallback changeHandler, List<ShowItem> shows) {
        WatchlistSheet dialog = new WatchlistSheet(activity, changeHandler, shows);
        dialog.show();
    }
}
