/*
 * Maps each show id to the content-provider operation that TraktSyncer.createMoveToListOp builds
 * for the held syncer and target watchlist, so a stream of ids yields a batch of operations.
 */
package dalbenia;

import android.content.ContentProviderOperation;

import com.allenix.showtracker2.features.watchlist.Watchlist;

import java.util.function.Function;

public final class WatchlistMapper implements Function<Integer, ContentProviderOperation> {

  public final TraktSyncer manager;
  public final Watchlist watchlist;

  public WatchlistMapper(TraktSyncer manager, Watchlist hiddenList) {
    this.manager = manager;
    watchlist = hiddenList;
  }

  @Override
  public ContentProviderOperation apply(Integer id) {
    return TraktSyncer.createMoveToListOp(manager, watchlist, id);
  }
}
