package show.changes;

/**
 * One parsed entry of a show's TMDB changes (see ShowChangesLoader and SeasonChangesLoader). The
 * kinds are told apart by type: SeasonChange, EpisodeChange and CastChange steer the season,
 * episode and cast updates, every other kind only marks the show details as changed. Implementations
 * are value objects, so equal entries from several date ranges collapse in a set.
 */
public interface Change {
}
