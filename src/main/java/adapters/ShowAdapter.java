/*
 * Shows a list of shows in a RecyclerView whose grid layout and card adapter depend on a card
 * style, and turns taps into show events. The constructor installs an empty adapter through
 * setupLayout and adds one touch listener. setCardStyle later replaces the layout manager and the
 * adapter, copying the rows, selection and load callback across. Every other call reaches
 * whichever adapter is installed at that moment through getCardAdapter, so clicks, item updates
 * and selection always act on the current one. Changing the items takes two steps: setItems or
 * setShows, then refresh to redraw.
 */
package adapters;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allenix.showtracker2.R;
import com.allenix.showtracker2.model.show.ShowFilter;
import com.allenix.showtracker2.model.show.ShowItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import app.watched.ReminderListener;
import lists.BaseListView;
import options.CardStyle;
import ui.cards.CardAdapter;
import ui.cards.CardLoadCallback;
import ui.cards.ShowModuleAdapter;
import ui.cards.ShowPosterAdapter;
import ui.cards.ShowStreamAdapter;
import utils.RecyclerClickDetector;

/**
 * Owns a show list (R.id.show_recycler_view) of the shows tab and the archive: builds the grid and
 * card adapter for the card style, keeps the selected shows, and reports clicks and long clicks on
 * show rows. The shows counterpart of app/schedule/ScheduleRecyclerController.
 */
public class ShowAdapter extends BaseListView {

    /**
     * Receives a tapped show with its list position; headers and positions that no row backs are
     * not reported.
     */
    public interface OnShowClickListener {
        void onShowClick(ShowItem show, int position);
    }

    public interface OnShowLongClickListener {
        void onShowLongClick(ShowItem show, int position);
    }

    /**
     * Handed to every card adapter this class creates, including the ones made on a style change.
     */
    private final ReminderListener listener;
    /**
     * Null until it is set; a tap with no listener is dropped.
     */
    private OnShowClickListener clickListener;
    /**
     * The one slot that both setOnShowLongClickListener and setOnShowSelectedListener write; while
     * it is null, long clicks are dropped.
     */
    private OnShowLongClickListener longClickListener;

    /**
     * For a fragment: finds the list in the inflated root view.
     */
    public ShowAdapter(Activity activity, ReminderListener listener, View root, CardStyle cardStyle) {
        this(activity, listener, (RecyclerView) root.findViewById(R.id.show_recycler_view), cardStyle);
    }

    /**
     * For an activity: finds the list in the activity's own layout, which must already be set.
     */
    public ShowAdapter(Activity activity, ReminderListener listener, CardStyle cardStyle) {
        this(activity, listener, (RecyclerView) activity.findViewById(R.id.show_recycler_view), cardStyle);
    }

    /**
     * Installs an empty adapter first, so a card adapter is in place before any other call. The
     * touch listener is added only here and setCardStyle does not replace it. It resolves the show
     * when the tap happens, so it keeps working after a style swap.
     */
    private ShowAdapter(Activity activity, ReminderListener listener, RecyclerView recyclerView, CardStyle cardStyle) {
        super(activity, recyclerView);
        this.listener = listener;
        setupLayout(createCardAdapter(cardStyle, new ArrayList<>()), cardStyle);
        recyclerView.addOnItemTouchListener(new RecyclerClickDetector(context, recyclerView, new RecyclerClickDetector.ItemClickListener() {
            @Override
            public void onItemClick(View childView, int position) {
                // A header, a stale position or a missing listener all end with the tap being
                // ignored.
                ShowItem show = getShowAt(position);
                if (show != null && clickListener != null) {
                    clickListener.onShowClick(show, position);
                }
            }

            @Override
            public void onItemLongClick(View childView, int position) {
                ShowItem show = getShowAt(position);
                if (show != null && longClickListener != null) {
                    longClickListener.onShowLongClick(show, position);
                }
            }
        }));
    }

    /**
     * MODULE gets module cards, POSTER and BIG_POSTER share the poster adapter, and every other
     * style falls to the stream adapter. A null style throws NullPointerException, as any switch
     * on a null enum does.
     */
    private CardAdapter createCardAdapter(CardStyle cardStyle, List items) {
        switch (cardStyle) {
            case MODULE:
                return new ShowModuleAdapter(context, listener, items);
            case POSTER:
            case BIG_POSTER:
                return new ShowPosterAdapter(context, listener, items);
            default:
                return new ShowStreamAdapter(context, listener, items);
        }
    }

    /**
     * Builds a fresh grid layout manager for the style and attaches it together with the adapter;
     * this runs at construction and on each style change.
     */
    private void setupLayout(CardAdapter adapter, CardStyle cardStyle) {
        GridLayoutManager layoutManager = createLayoutManager(cardStyle);
        // A section header spans every column, a show takes one.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With a span count of 3, a header returns 3 and fills its line, while each show
                // returns 1, giving three shows per line. The lookup asks the adapter it was built
                // with.
                return adapter.isHeader(position) ? layoutManager.getSpanCount() : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        // The width is worked out from the style and the column count; when it is empty, the
        // adapter keeps its own poster width.
        Optional<Float> width = getItemWidth(cardStyle, layoutManager.getSpanCount());
        // Set before the adapter is attached, so the rows are bound with this width from the
        // start.
        width.ifPresent(adapter::setPosterWidth);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * The show at a list position; null for a header or a position no row backs.
     */
    private ShowItem getShowAt(int position) {
        CardAdapter adapter = getCardAdapter();
        // Guards getItem: a negative position, or one at or past the item count, returns null
        // instead.
        if (position < 0 || position >= adapter.getItemCount()) {
            return null;
        }
        ShowFilter item = adapter.getItem(position);
        // Only ShowItem rows count as shows; any other ShowFilter row, such as a header, gives
        // null.
        return item instanceof ShowItem ? (ShowItem) item : null;
    }

    public CardAdapter getCardAdapter() {
        // The cast holds as long as the adapter was installed by setupLayout.
        return (CardAdapter) recyclerView.getAdapter();
    }

    /**
     * Swaps in the card adapter of the style; rows, selection and load callback carry over.
     */
    public void setCardStyle(CardStyle cardStyle) {
        // The old adapter is read before setupLayout replaces it.
        CardAdapter old = getCardAdapter();
        // The new adapter starts from the old adapter's item list.
        CardAdapter adapter = createCardAdapter(cardStyle, old.getItems());
        // A copy, so the old and new adapters do not share one selection set.
        adapter.setSelectedIds(new HashSet<>(old.getSelectedIds()));
        // Carries the load callback over, so its reports keep reaching the same receiver.
        adapter.setLoadCallback(old.getLoadCallback());
        setupLayout(adapter, cardStyle);
    }

    /**
     * Sends no change notification; call refresh after this.
     */
    public void setItems(List items) {
        getCardAdapter().setItems(items);
    }

    public void setShows(List shows) {
        // Same as setItems; refresh is still needed afterwards.
        setItems(shows);
    }

    public void refresh() {
        getCardAdapter().notifyDataSetChanged();
    }

    public void setOnShowClickListener(OnShowClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnShowLongClickListener(OnShowLongClickListener listener) {
        this.longClickListener = listener;
    }

    /**
     * Selection is driven by the long-click slot, so this replaces any listener set with
     * setOnShowLongClickListener, and that method replaces this one.
     */
    public void setOnShowSelectedListener(OnShowLongClickListener listener) {
        setOnShowLongClickListener(listener);
    }

    public void toggleSelection(int showId) {
        // Keyed by show id, not by list position; the rows are not redrawn here.
        getCardAdapter().toggleSelection(showId);
    }

    public boolean hasSelection() {
        // True when at least one id is selected.
        return !getCardAdapter().getSelectedIds().isEmpty();
    }

    public int getSelectionCount() {
        Set<Integer> ids = getCardAdapter().getSelectedIds();
        return ids.size();
    }

    /**
     * Gives the same count as getSelectionCount.
     */
    public int getSelectedCount() {
        return getSelectionCount();
    }

    public List<ShowItem> getSelectedItems() {
        return getCardAdapter().getSelectedItems();
    }

    /**
     * Gives the same list as getSelectedItems.
     */
    public List<ShowItem> getSelectedShows() {
        return getSelectedItems();
    }

    /**
     * Deselects all shows and redraws the rows.
     */
    public void clearSelection() {
        getCardAdapter().clearSelection();
        refresh();
    }
}
