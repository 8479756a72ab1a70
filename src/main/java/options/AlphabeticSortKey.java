package options;

import com.allenix.showtracker2.model.show.ShowItem;

import java.util.function.Function;

/**
 * Sort key for alphabetic order: the show title.
 */
public final class AlphabeticSortKey implements Function<ShowItem, String> {

    @Override
    public final String apply(ShowItem show) {
        return show.getTitle();
    }
}
