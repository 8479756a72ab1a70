package ui.shows;

import com.allenix.showtracker2.features.watchlist.Watchlist;
import com.allenix.showtracker2.model.show.ShowItem;

import java.util.function.Function;

/**
 * Gives the watchlist each show is on now, kept by WatchlistSheet so a move can be undone.
 */
public final class ShowSortKeyFunction implements Function<ShowItem, Watchlist> {

  @Override
  public final Watchlist apply(ShowItem item) {
    return item.getWatchlist();
  }
}
