/*
 * Stream predicate that hands each id to TraktSyncer.checkBatchIncomplete with the held episode
 * batch and keeps ids it accepts.
 */
package dalbenia;

import java.util.function.Predicate;

public final class DalbeNiaItemFilter implements Predicate<Integer> {

  public final TraktSyncer.EpisodeBatch provider;

  public DalbeNiaItemFilter(TraktSyncer.EpisodeBatch provider) {
    this.provider = provider;
  }

  @Override
  public boolean test(Integer input) {
    return TraktSyncer.checkBatchIncomplete(provider, input);
  }

}
