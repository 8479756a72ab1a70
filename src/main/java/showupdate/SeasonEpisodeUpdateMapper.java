/*
 * Captures an EpisodeUpdater, a show id and a date range once, then turns each SeasonChange of a
 * stream into its season update by passing all of them to EpisodeUpdater.buildSeasonUpdate.
 */
package showupdate;

import show.changes.SeasonChange;

import java.time.LocalDate;
import java.util.function.Function;

/**
 * Maps a season change to the episode update of that season within the date range.
 */
public final class SeasonEpisodeUpdateMapper implements Function {
    public final EpisodeUpdater episodeUpdater;
    public final int showId;
    public final LocalDate dateFrom;
    public final LocalDate dateTo;

    public SeasonEpisodeUpdateMapper(EpisodeUpdater episodeUpdater, int showId, LocalDate dateFrom, LocalDate dateTo) {
        this.episodeUpdater = episodeUpdater;
        this.showId = showId;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // The updater is passed as an argument because buildSeasonUpdate is called statically; an
        // element that is not a SeasonChange throws ClassCastException.
        return EpisodeUpdater.buildSeasonUpdate(this.episodeUpdater, this.showId, this.dateFrom, this.dateTo, (SeasonChange) obj);
    }
}
