package options;

import com.allenix.showtracker2.model.show.ShowItem;

import java.util.List;
import java.util.function.Consumer;

/**
 * Sorts in place, least recently watched first. Shows never watched go last.
 */
public final class WatchDateAscSorter implements Consumer<List<ShowItem>> {

    @Override
    public final void accept(List<ShowItem> shows) {
        SortOrder.sortWatchDateAsc(shows);
    }

    public Consumer andThen(Consumer after) {
        return Consumer.super.andThen(after);
    }
}
