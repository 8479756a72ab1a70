/*
 * Immutable row for a whole season watched on one day, built from an episode by
 * WatchedEpisode.toSeasonSummary and shown by HistoryAdapter with a "Season n" subtitle. Equality,
 * hashing and toString all run over the same five-value array. Two summaries are equal only when
 * id, season, show id, title and watched time all match and both objects are exactly
 * SeasonSummary.
 */
package history;

import values.ValueBase;

import java.time.LocalDateTime;

import java.util.Arrays;

public final class SeasonSummary extends ValueBase implements HistoryItem, WatchedItem {

    /**
     * Holds the id of the episode it was made from when built by toSeasonSummary.
     */
    private final int id;
    private final int seasonNumber;
    private final int showId;
    private final String showTitle;
    private final LocalDateTime watchedDate;

    public SeasonSummary(int id, int seasonNumber, int showId, String showTitle, LocalDateTime watchedDate) {
        this.id = id;
        this.seasonNumber = seasonNumber;
        this.showId = showId;
        this.showTitle = showTitle;
        this.watchedDate = watchedDate;
    }

    private boolean sameValues(Object obj) {
        if (obj == null) {
            return false;
        }
        Class cls = obj.getClass();
        return SeasonSummary.class == cls && Arrays.equals(values(), ((SeasonSummary) obj).values());
    }

    private Object[] values() {
        return new Object[]{Integer.valueOf(this.id), Integer.valueOf(this.seasonNumber),
                Integer.valueOf(this.showId), this.showTitle, this.watchedDate};
    }

    @Override
    public boolean isHeader() {
        return false;
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public boolean matches(String query) {
        // Case-insensitive substring test on the show title only, using the default locale; a null
        // title or query throws NullPointerException, and an empty query matches every title.
        return this.showTitle.toLowerCase().contains(query.toLowerCase());
    }

    @Override
    public LocalDateTime getWatchedDate() {
        return this.watchedDate;
    }

    @Override
    public int getShowId() {
        return this.showId;
    }

    public final boolean equals(Object obj) {
        return sameValues(obj);
    }

    public int getSeasonNumber() {
        return this.seasonNumber;
    }

    public final int hashCode() {
        return HashUtil.hashOf(SeasonSummary.class, values());
    }

    public String getShowTitle() {
        return this.showTitle;
    }

    public final String toString() {
        return ToStringUtil.toStringOf(values(), SeasonSummary.class, "a;b;c;d;e");
    }
}
