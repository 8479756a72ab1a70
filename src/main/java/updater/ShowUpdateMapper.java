/*
 * Function adapter that binds a service and a date range so that each show id in a stream becomes
 * an UpdateResult.
 */
package updater;

import java.time.LocalDate;

import java.util.function.Function;

public final class ShowUpdateMapper implements Function {
    public final ShowUpdateService showUpdateService;
    public final LocalDate fromDate;
    public final LocalDate toDate;

    public ShowUpdateMapper(ShowUpdateService showUpdateService, LocalDate fromDate, LocalDate toDate) {
        this.showUpdateService = showUpdateService;
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    @Override
    public final Object apply(final Object showId) {
        // The result can be null when the show is not found; a later NonNullUpdateResultPredicate
        // step removes it.
        return ShowUpdateService.updateShowForDates(showUpdateService, fromDate, toDate, (Integer) showId);
    }
}
