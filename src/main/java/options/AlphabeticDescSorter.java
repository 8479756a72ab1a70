/*
 * Consumer held by SortOrder.ALPHABETIC_DESC; accept reorders the given list in place, by title in
 * reverse order, via SortOrder.sortAlphabeticDesc.
 */
package options;

import com.allenix.showtracker2.model.show.ShowItem;

import java.util.function.Consumer;

import java.util.List;
import java.util.function.Consumer;

public final class AlphabeticDescSorter implements Consumer<List<ShowItem>> {

    @Override
    public final void accept(List<ShowItem> shows) {
        SortOrder.sortAlphabeticDesc(shows);
    }

    public Consumer andThen(Consumer after) {
        return Consumer.super.andThen(after);
    }
}
