/*
 * Stream predicate that keeps ids TraktSyncer.checkNotInWatchlist accepts for the syncer given at
 * construction.
 */
package dalbenia;

import java.util.function.Predicate;

public final class ShowPredicate implements Predicate<Integer> {

  public final TraktSyncer manager;

  public ShowPredicate(TraktSyncer syncer) {
    manager = syncer;
  }

  @Override
  public boolean test(Integer id) {
    return TraktSyncer.checkNotInWatchlist(manager, id);
  }

}
