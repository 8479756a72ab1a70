/*
 * Adapts SortOrder.sortProgressAsc to a Consumer: the given list is reordered in place.
 */
package options;

import com.allenix.showtracker2.model.show.ShowItem;

import java.util.List;
import java.util.function.Consumer;

/**
 * Sorts in place by watched progress, lowest first.
 */
public final class ProgressAscSorter implements Consumer<List<ShowItem>> {

    @Override
    public final void accept(List<ShowItem> shows) {
        SortOrder.sortProgressAsc(shows);
    }

    /**
     * Raw-typed override that only forwards to the default, running this sort and then after.
     */
    public Consumer andThen(Consumer after) {
        return Consumer.super.andThen(after);
    }
}
