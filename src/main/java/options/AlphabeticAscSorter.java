/*
 * Consumer held by SortOrder.ALPHABETIC_ASC as its list sorter; accept sorts the given list in
 * place through SortOrder.sortAlphabeticAsc.
 */
package options;

import com.allenix.showtracker2.model.show.ShowItem;

import java.util.function.Consumer;

import java.util.List;
import java.util.function.Consumer;

public final class AlphabeticAscSorter implements Consumer<List<ShowItem>> {

    @Override
    public final void accept(List<ShowItem> shows) {
        SortOrder.sortAlphabeticAsc(shows);
    }

    public Consumer andThen(Consumer after) {
        return Consumer.super.andThen(after);
    }
}
