package statistics;

/**
 * The totals shown above the statistics charts: hours watched, episode plays and shows.
 */
public final class StatisticsSummary {

    private final int hours;
    private final int plays;
    private final int shows;

    public StatisticsSummary(int hours, int plays, int shows) {
        this.hours = hours;
        this.plays = plays;
        this.shows = shows;
    }

    public int getHours() {
        return hours;
    }

    public int getPlays() {
        return plays;
    }

    public int getShows() {
        return shows;
    }
}
