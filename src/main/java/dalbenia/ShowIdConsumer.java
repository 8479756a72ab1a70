/*
 * Reports each accepted show id through the static TraktSyncer.reportSyncFailure.
 */
package dalbenia;

import java.util.function.Consumer;

public final class ShowIdConsumer implements Consumer<Integer> {

  @Override
  public void accept(Integer showId) {
    TraktSyncer.reportSyncFailure(showId);
  }
}
