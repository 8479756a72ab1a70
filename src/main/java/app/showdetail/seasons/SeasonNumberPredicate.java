/*
 * Predicate that keeps a Season when EpisodesFragment.isSeasonNumber accepts it for the season
 * number captured at construction.
 */
package app.showdetail.seasons;

import java.util.function.Predicate;

public final class SeasonNumberPredicate implements Predicate {
    public final Integer seasonNumber;

    public SeasonNumberPredicate(Integer num) {
        seasonNumber = num;
    }

    @Override
    public final boolean test(Object season) {
        return EpisodesFragment.isSeasonNumber(seasonNumber, (Season) season);
    }
}
