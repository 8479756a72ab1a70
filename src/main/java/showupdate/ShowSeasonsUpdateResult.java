/*
 * Holds a show-wide episode outcome from EpisodeUpdater: episodes to add, episodes to update, and
 * ids to delete. The first constructor argument, named episodes, fills episodesToAdd. Lombok
 * generates getters, equals/hashCode and toString.
 */
package showupdate;

import com.allenix.showtracker2.model.episode.Episode;

import java.util.List;
import java.util.Set;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public final class ShowSeasonsUpdateResult {

  private final List<Episode> episodesToAdd;
  private final List<Episode> episodesToUpdate;
  private final Set<Integer> episodesToDelete;


  public ShowSeasonsUpdateResult(List<Episode> episodes, List<Episode> episodesToUpdate, Set<Integer> episodesToDelete) {
    this.episodesToAdd = episodes;
    this.episodesToUpdate = episodesToUpdate;
    this.episodesToDelete = episodesToDelete;
  }
}
