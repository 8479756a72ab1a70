package ui.shows;

import com.allenix.showtracker2.model.show.ShowItem;

import java.util.function.Function;

/**
 * Gives the id of each show, the key of the watchlist maps built in WatchlistSheet.
 */
public final class ShowIdFunction implements Function<ShowItem, Integer> {

  @Override
  public final Integer apply(ShowItem item) {
    return item.getId();
  }
}
