/*
 * The value mapper used when shows are collected into a map from id to watchlist. It passes its
 * fixed watchlist and each show to ShowActionsHelper.resolveWatchlist, which returns the fixed
 * watchlist.
 */
package ui.shows;

import com.allenix.showtracker2.features.watchlist.Watchlist;
import com.allenix.showtracker2.model.show.ShowItem;

import java.util.function.Function;

public final class ShowWatchlistFunction implements Function<ShowItem, Watchlist> {
  public final Watchlist watchlist;

  public ShowWatchlistFunction(Watchlist watchlist) {
    this.watchlist = watchlist;
  }

  @Override
  public final Watchlist apply(ShowItem item) {
    return ShowActionsHelper.resolveWatchlist(watchlist, item);
  }
}
