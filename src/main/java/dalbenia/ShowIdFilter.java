/*
 * Keeps ids for which TraktSyncer.checkNotInTraktList, given the held syncer, returns true.
 */
package dalbenia;

import java.util.function.Predicate;

public final class ShowIdFilter implements Predicate<Integer> {

  public final TraktSyncer manager;

  public ShowIdFilter(TraktSyncer manager) {
    this.manager = manager;
  }

  @Override
  public boolean test(Integer showId) {
    return TraktSyncer.checkNotInTraktList(manager, showId);
  }
}
