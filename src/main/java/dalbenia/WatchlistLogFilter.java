/*
 * Keeps delete logs whose watchlist is the very instance given at construction, using
 * DalbeNiaManager's reference comparison; syncWatchlist uses it to pick out one list's deletions.
 */
package dalbenia;

import com.allenix.showtracker2.features.dalbenia.model.DeleteLog;
import com.allenix.showtracker2.features.watchlist.Watchlist;

import java.util.function.Predicate;

public final class WatchlistLogFilter implements Predicate<DeleteLog> {

  public final Watchlist watchlist;

  public WatchlistLogFilter(Watchlist watchlist) {
    this.watchlist = watchlist;
  }

  @Override
  public boolean test(DeleteLog deleteLog) {
    return DalbeNiaManager.isFromWatchlist(watchlist, deleteLog);
  }

}
