/*
 * Keeps ids that TraktSyncer.EpisodeBatch.checkWatchedOnce accepts against the held batch; it
 * holds only the batch, with no syncer.
 */
package dalbenia;

import java.util.function.Predicate;

public final class ShowSyncPredicate implements Predicate<Integer> {

  public final TraktSyncer.EpisodeBatch provider;

  public ShowSyncPredicate(TraktSyncer.EpisodeBatch response) {
    this.provider = response;
  }

  @Override
  public boolean test(Integer id) {
    return TraktSyncer.EpisodeBatch.checkWatchedOnce(provider, id);
  }
}
