package options;

import com.allenix.showtracker2.model.show.ShowItem;

import java.util.List;
import java.util.function.Consumer;

/**
 * Sorts in place by the release date of the shown episode, earliest first.
 */
public final class ReleaseDateAscSorter implements Consumer<List<ShowItem>> {

    @Override
    public final void accept(List<ShowItem> shows) {
        SortOrder.sortReleaseDateAsc(shows);
    }

    public Consumer andThen(Consumer after) {
        return Consumer.super.andThen(after);
    }
}
