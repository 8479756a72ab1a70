/*
 * Holds the outcome for one season from EpisodeUpdater: episodes to add, episodes to update, and
 * stored episode ids to delete. Lombok generates getters, field-based equals/hashCode and
 * toString. The collections are kept as given, with no copy.
 */
package showupdate;

import com.allenix.showtracker2.model.episode.Episode;

import java.util.List;
import java.util.Set;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
@EqualsAndHashCode
public final class ShowSeasonUpdateResult {

  private final List<Episode> seasonEpisodesToAdd;
  private final List<Episode> seasonEpisodesToUpdate;
  private final Set<Integer> seasonEpisodeIdsToDelete;

  public ShowSeasonUpdateResult(List<Episode> seasonEpisodesToAdd, List<Episode> seasonEpisodesToUpdate, Set<Integer>
      seasonEpisodeIdsToDelete) {
    this.seasonEpisodesToAdd = seasonEpisodesToAdd;
    this.seasonEpisodesToUpdate = seasonEpisodesToUpdate;
    this.seasonEpisodeIdsToDelete = seasonEpisodeIdsToDelete;
  }
}
