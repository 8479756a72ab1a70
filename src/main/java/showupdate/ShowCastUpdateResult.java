/*
 * Holds CastUpdater's outcome: actors to update, actors to add, and stored actor ids to remove.
 * Lombok generates getters, field-based equals/hashCode and toString, and the collections are kept
 * as passed in.
 */
package showupdate;

import com.allenix.showtracker2.model.Actor;

import java.util.List;
import java.util.Set;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public final class ShowCastUpdateResult {
  private final List<Actor> actorsToUpdate;
  private final List<Actor> actorsToAdd;
  private final Set<Integer> actorIdsToRemove;

  public ShowCastUpdateResult(List<Actor> actorsToUpdate, List<Actor> actorsToAdd, Set<Integer> actorIdsToRemove) {
    this.actorsToUpdate = actorsToUpdate;
    this.actorsToAdd = actorsToAdd;
    this.actorIdsToRemove = actorIdsToRemove;
  }
}
