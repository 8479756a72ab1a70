/*
 * Passes each accepted show id to the writer's removeShowSilently, so a stream of ids can drive
 * removals.
 */
package dalbenia;

import java.util.function.Consumer;
import services.ShowDataWriter;

public final class ActionConsumer implements Consumer<Integer> {

  public final ShowDataWriter target;

  public ActionConsumer(ShowDataWriter target) {
    this.target = target;
  }

  @Override
  public void accept(Integer id) {
    target.removeShowSilently(id);
  }
}
