/*
 * Forwards each accepted show id to TraktSyncer.notifyShowSynced along with the held syncer
 * instance.
 */
package dalbenia;

import java.util.function.Consumer;

public final class ShowConsumer implements Consumer<Integer> {

  public final TraktSyncer manager;

  public ShowConsumer(TraktSyncer manager) {
    this.manager = manager;
  }

  @Override
  public void accept(Integer showId) {
    TraktSyncer.notifyShowSynced(manager, showId);
  }
}
