package ui.cards;

import com.allenix.showtracker2.model.show.ShowFilter;
import com.allenix.showtracker2.model.show.ShowItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import app.ui2.FilterController;
import options.ShowStatus;

/**
 * The load step of a show list's search: CardAdapter's filter runs loadItems on a background
 * thread, narrows the result by the search text and the chips of the FilterController, and hands
 * it to onItemsLoaded on the main thread.
 */
public abstract class CardLoadCallback {

    private final FilterController filterController;

    protected CardLoadCallback(FilterController filterController) {
        this.filterController = filterController;
    }

    /**
     * Runs on a background thread; returns the whole unfiltered list (shows and section headers).
     */
    protected abstract List<ShowItem> loadItems();

    /**
     * Runs on the main thread with the filtered list.
     */
    protected abstract void onItemsLoaded(List items);

    /**
     * Keeps the show rows that match the search text and every checked chip. Section headers
     * match no filter, so they are kept only when nothing filters.
     */
    List<ShowFilter> filter(List<? extends ShowFilter> items, CharSequence query) {
        String text = query == null ? "" : query.toString().trim();
        Optional<ShowStatus> status = filterController.getStatusFilter();
        Optional<Boolean> watched = filterController.getWatchedFilter();
        Optional<Boolean> newEpisodes = filterController.getNewEpisodesFilter();
        boolean filtering = !text.isEmpty() || status.isPresent() || watched.isPresent() || newEpisodes.isPresent();

        List<ShowFilter> result = new ArrayList<>();
        for (ShowFilter item : items) {
            if (!filtering) {
                result.add(item);
            } else if (!item.isHeader()
                    && item.matchesName(text)
                    && (!status.isPresent() || item.matchesKey(status.get()))
                    // A show with no next episode to watch is fully watched.
                    && (!watched.isPresent() || !item.hasEpisode())
                    && (!newEpisodes.isPresent() || item.hasEpisode())) {
                result.add(item);
            }
        }
        return result;
    }
}
