/*
 * Keeps two copies of the rows: items, which the list shows, and allItems, the unfiltered rows the
 * fallback filter searches. getItemViewType maps headers to 1 and shows to 0. Subclasses call the
 * bind helpers for the parts every card shares. Selection is a set of show ids that filtering does
 * not clear. getFilter runs the search: when a CardLoadCallback is set, the callback loads the
 * rows and receives the results; otherwise the adapter narrows allItems by name and redraws
 * itself.
 */
package ui.cards;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allenix.showtracker2.R;
import com.allenix.showtracker2.model.show.ShowFilter;
import com.allenix.showtracker2.model.show.ShowItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import app.airtime.AirDateFormatter;
import app.images.ImageLoader;
import app.watched.ReminderListener;
import watched.EyeToggleController;

/**
 * Base of the show card adapters (ui/cards/Show{Stream,Module,Poster}Adapter). Items mix show rows
 * (view type 0) and section headers (view type 1); the base binds the parts all cards share, keeps
 * the selected shows, and searches the list through its filter and a CardLoadCallback.
 */
public abstract class CardAdapter extends RecyclerView.Adapter implements Filterable {

    protected final Context context;

    protected final LayoutInflater inflater;

    protected final AirDateFormatter airtimeFormatter = AirDateFormatter.getInstance();

    protected final ReminderListener reminderListener;

    /**
     * The rows on screen; positions passed to getItem and getItemViewType index into this list.
     */
    private final List<ShowFilter> items;

    /**
     * The source the fallback filter searches; it is read on the filter's background thread, so
     * reads and writes lock on it.
     */
    private final List<ShowFilter> allItems;

    /**
     * Show ids, not positions, so a selection still holds when rows move or are filtered out.
     */
    private final Set<Integer> selectedIds = new HashSet<>();

    private Optional<Float> posterWidth = Optional.empty();

    private CardLoadCallback loadCallback;

    private Filter filter;

    protected CardAdapter(Context context, ReminderListener reminderListener, List items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.reminderListener = reminderListener;
        // Two separate copies, so narrowing items never shrinks allItems.
        this.items = new ArrayList<>(items);
        this.allItems = new ArrayList<>(items);
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        HeaderViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.card_header_title);
        }
    }

    public ShowFilter getItem(int position) {
        return items.get(position);
    }

    public List<ShowFilter> getItems() {
        // The live list, not a copy; changes made through it show up in the adapter.
        return items;
    }

    /**
     * Replaces the rows; the caller notifies (refresh / refreshItems).
     */
    public void setItems(List items) {
        // The lock matches the copy that performFiltering makes on its background thread.
        synchronized (allItems) {
            allItems.clear();
            allItems.addAll(items);
        }
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Header rows get type 1 and show rows get type 0; isHeader depends on these values.
        return getItem(position).isHeader() ? 1 : 0;
    }

    public boolean isHeader(int position) {
        return getItemViewType(position) == 1;
    }

    /**
     * The width of one poster card in pixels, when the list computed it (poster styles only).
     */
    public Optional<Float> getPosterWidth() {
        return posterWidth;
    }

    /**
     * The width must be non-null, since Optional.of rejects null.
     */
    public void setPosterWidth(Float width) {
        this.posterWidth = Optional.of(width);
    }

    void bindTitle(TextView titleView, ShowItem show) {
        titleView.setText(show.getTitle());
    }

    void bindPoster(ImageView imageView, ShowItem show) {
        ImageLoader.loadPoster(imageView, show.getId());
    }

    void bindProgress(ProgressBar progressBar, ShowItem show) {
        progressBar.setMax(show.getEpisodesCount());
        progressBar.setProgress(show.getWatchedCount());
    }

    /**
     * The eye of the show's next episode; hidden when there is none.
     */
    void bindWatched(ImageView watchedIcon, ShowItem show, int position) {
        // INVISIBLE keeps the icon's space in the layout. Clearing the listener stops a recycled
        // view from toggling the episode it showed before.
        if (show.getEpisode() == null) {
            watchedIcon.setVisibility(View.INVISIBLE);
            watchedIcon.setOnClickListener(null);
        } else {
            watchedIcon.setVisibility(View.VISIBLE);
            EyeToggleController.bind(context, reminderListener, watchedIcon, show.getEpisode());
        }
    }

    /**
     * Marks a selected show's card with the theme's highlight over it.
     */
    void bindContainer(FrameLayout container, int showId) {
        boolean selected = isSelected(showId);
        container.setActivated(selected);
        // The foreground is removed again when the card is not selected, so a recycled card does
        // not keep an earlier highlight.
        container.setForeground(selected ? new ColorDrawable(getHighlightColor()) : null);
    }

    private int getHighlightColor() {
        TypedValue value = new TypedValue();
        // The final true resolves references, so a theme attribute that points to a color resource
        // yields its value.
        boolean found = context.getTheme().resolveAttribute(android.R.attr.colorControlHighlight, value, true);
        // The type range check makes sure data holds a color int and not, for example, a reference
        // to a state list or a drawable.
        if (found && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        // A fixed fallback color, used when the theme gives no plain color.
        return 0x33000000;
    }

    public boolean isSelected(int showId) {
        return selectedIds.contains(showId);
    }

    public void toggleSelection(int showId) {
        // Set.remove returns false when the id was absent, so one call flips the state: absent ids
        // are added and present ones removed.
        if (!selectedIds.remove(showId)) {
            selectedIds.add(showId);
        }
    }

    public Set<Integer> getSelectedIds() {
        // The live set; a caller that changes it changes the selection.
        return selectedIds;
    }

    public void setSelectedIds(Set<Integer> ids) {
        selectedIds.clear();
        selectedIds.addAll(ids);
    }

    public void clearSelection() {
        selectedIds.clear();
    }

    /**
     * The selected shows among the current rows, in list order.
     */
    public List<ShowItem> getSelectedItems() {
        List<ShowItem> selected = new ArrayList<>();
        for (ShowFilter item : items) {
            // Header rows are skipped because only ShowItem rows carry an id; the order follows
            // items, not the order in which shows were selected.
            if (item instanceof ShowItem && selectedIds.contains(((ShowItem) item).getId())) {
                selected.add((ShowItem) item);
            }
        }
        return selected;
    }

    public CardLoadCallback getLoadCallback() {
        return loadCallback;
    }

    public void setLoadCallback(CardLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    /**
     * Same as setLoadCallback.
     */
    public void setFilterTask(CardLoadCallback task) {
        setLoadCallback(task);
    }

    /**
     * Redraws the current rows (e.g. after a display setting changed).
     */
    public void refreshItems() {
        notifyDataSetChanged();
    }

    /**
     * Filtering with a search text reloads the list through the load callback in the background and
     * delivers the matching rows to it; without a callback the current rows are narrowed by name.
     */
    @Override
    public Filter getFilter() {
        // Built on first use and reused afterward, so the callback or allItems is read again each
        // time a search runs.
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence query) {
                    // Read into a local once, so this background pass uses a single callback even
                    // if setLoadCallback runs during the pass.
                    CardLoadCallback callback = loadCallback;
                    List<ShowFilter> result;
                    if (callback != null) {
                        result = callback.filter(callback.loadItems(), query);
                    } else {
                        result = new ArrayList<>();
                        // The text is trimmed, so a query of "  " becomes empty and keeps every
                        // row, headers included.
                        String text = query == null ? "" : query.toString().trim();
                        List<ShowFilter> source;
                        synchronized (allItems) {
                            // Copies the rows under the lock and iterates the copy, so setItems
                            // can run during the loop without disturbing it.
                            source = new ArrayList<>(allItems);
                        }
                        for (ShowFilter item : source) {
                            if (text.isEmpty() || item.matchesName(text)) {
                                result.add(item);
                            }
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = result;
                    results.count = result.size();
                    return results;
                }

                @Override
                protected void publishResults(CharSequence query, FilterResults results) {
                    List found = (List) results.values;
                    // With a callback set, the adapter's own rows stay as they are, and the
                    // callback decides what to show.
                    if (loadCallback != null) {
                        loadCallback.onItemsLoaded(found);
                    } else {
                        items.clear();
                        // This runs on the main thread, so replacing items and notifying here
                        // keeps the list and its count in step.
                        items.addAll(found);
                        notifyDataSetChanged();
                    }
                }
            };
        }
        return filter;
    }
}
