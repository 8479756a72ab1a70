/*
 * Keeps a show id only when the manager's show repository reports no existing show for that id.
 */
package dalbenia;

import java.util.function.Predicate;

public final class DalbeNiaFilter implements Predicate<Integer> {

  public final DalbeNiaManager syncManager;

  public DalbeNiaFilter(DalbeNiaManager syncManager) {
    this.syncManager = syncManager;
  }

  @Override
  public boolean test(Integer showId) {
    return DalbeNiaManager.isSyncable(syncManager, showId);
  }

}
