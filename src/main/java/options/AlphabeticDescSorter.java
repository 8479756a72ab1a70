package options;

import com.allenix.showtracker2.model.show.ShowItem;

import j$.util.function.Consumer$_CC;

import java.util.List;
import java.util.function.Consumer;

/**
 * Sorts in place by title, Z before A, using case-sensitive String order.
 */
public final class AlphabeticDescSorter implements Consumer<List<ShowItem>> {

    @Override
    public final void accept(List<ShowItem> shows) {
        SortOrder.sortAlphabeticDesc(shows);
    }

    public Consumer andThen(Consumer after) {
        return Consumer$_CC.$default$andThen(this, after);
    }
}
