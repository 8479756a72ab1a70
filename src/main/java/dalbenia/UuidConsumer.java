/*
 * Hands each received work id to DalbeNiaFragment.deliverRunningWork along with the fragment
 * captured at construction time.
 */
package dalbenia;

import java.util.UUID;
import java.util.function.Consumer;

public final class UuidConsumer implements Consumer<UUID> {

  public final DalbeNiaFragment target;

  public UuidConsumer(DalbeNiaFragment target) {
    this.target = target;
  }

  @Override
  public void accept(UUID workId) {
    DalbeNiaFragment.deliverRunningWork(target, workId);
  }

}
