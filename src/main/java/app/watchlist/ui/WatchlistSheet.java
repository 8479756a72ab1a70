/*
 * Shows four actions that move a whole selection of shows into one watchlist at once. A click maps
 * its view id to a watchlist, sends the callback a map from each show id to that watchlist, and
 * shows a snackbar whose undo action sends a map built before the move back through the same
 * callback. The sheet dismisses after every click.
 */
package app.watchlist.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.allenix.showtracker2.R;
import com.allenix.showtracker2.features.watchlist.Watchlist;
import com.allenix.showtracker2.model.show.ShowItem;

import app.text.TextFormat;
import app.ui2.SnackbarView;
import dialogs.BaseDialog;
import ui.shows.ShowIdFunction;
import ui.shows.ShowSortKeyFunction;

import java.util.Collection;
import java.util.stream.Collectors;

import java.util.List;
import java.util.Map;

public class WatchlistSheet extends BaseDialog implements View.OnClickListener {

    private final Activity activity;
    private final List<ShowItem> shows;
    private final ChangeCallback callback;

    public WatchlistSheet(Activity context, ChangeCallback callback, List<ShowItem> shows) {
        super(context);

        this.activity = context;
        this.shows = shows;
        this.callback = callback;
    }

    /**
     * Picks the plural form of the moved message for n, so one show and several shows read
     * differently.
     */
    private String movedMessage(int n) {
        return TextFormat.getQuantityString2(R.plurals.x_shows_moved, n);
    }

    private void undoMove(Map<Integer, Watchlist> previous, View view) {
        applyChanges(previous);
    }

    private void moveShows(Watchlist watchlist) {
        // Collectors.toMap throws IllegalStateException if two shows share an id, and
        // NullPointerException for a null value.
        Map<Integer, Watchlist> changes = (Map) shows.stream()
                .collect(Collectors.toMap(
                        new ShowIdFunction(),
                        new WatchlistMapper(watchlist)));

        // Current lists, kept so the move can be undone
        Map<Integer, Watchlist> previous = (Map) shows.stream()
                .collect(Collectors.toMap(
                        new ShowIdFunction(),
                        new ShowSortKeyFunction()));

        callback.onResult(changes);

        // The message counts every selected show, and the undo action resends the captured
        // previous map through the callback.
        SnackbarView.builder()
                .setActivity(activity)
                .setMessage(movedMessage(shows.size()))
                .setActionMsgResId(R.string.undo)
                .setOnAction(view -> undoMove(previous, view))
                .build()
                .displayWarning();
    }

    private void applyChanges(Map<Integer, Watchlist> elements) {
        callback.onResult(elements);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // An id matching none of the four actions moves nothing, but the sheet still dismisses.
        if (id == R.id.sheet_action_watching_now) {
            moveShows(Watchlist.WATCHING_NOW);
        } else if (id == R.id.sheet_action_watching_soon) {
            moveShows(Watchlist.WATCHING_SOON);
        } else if (id == R.id.sheet_action_watching_some_day) {
            moveShows(Watchlist.WATCHING_SOME_DAY);
        } else if (id == R.id.sheet_action_watched) {
            moveShows(Watchlist.WATCHED);
        }

        dismiss();
    }

    // Every selected show goes to the chosen list, whatever its state
    public static Watchlist resolveWatchlist(Watchlist watchlist, ShowItem show) {
        return watchlist;
    }

    @Override
    protected View createContentView() {
        // Inflating with a null root drops the layout params of the layout's root element.
        View view = LayoutInflater.from(activity).inflate(R.layout.sheet_show_watchlist, null);
        TextView actionWatchingNow = view.findViewById(R.id.sheet_action_watching_now);
        TextView actionWatchingSoon = view.findViewById(R.id.sheet_action_watching_soon);
        TextView actionWatchingSomeDay = view.findViewById(R.id.sheet_action_watching_some_day);
        TextView actionWatched = view.findViewById(R.id.sheet_action_watched);

        // All four rows share this sheet as listener, so onClick tells them apart by view id.
        actionWatchingNow.setOnClickListener(this);
        actionWatchingSoon.setOnClickListener(this);
        actionWatchingSomeDay.setOnClickListener(this);
        actionWatched.setOnClickListener(this);

        return view;
    }
}
