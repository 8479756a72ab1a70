/*
 * Value key of show id and season number, compared by exact class and both ints, so HistoryLoader
 * can look up complete seasons in a HashSet.
 */
package history;

import android.database.Cursor;

import values.ValueBase;

import java.util.Arrays;

public final class SeasonKey extends ValueBase {

    private final int showId;
    private final int seasonNumber;

    public SeasonKey(int showId, int seasonNumber) {
        this.showId = showId;
        this.seasonNumber = seasonNumber;
    }

    private boolean sameValues(Object obj) {
        if (obj == null) {
            return false;
        }
        Class cls = obj.getClass();
        return SeasonKey.class == cls && Arrays.equals(values(), ((SeasonKey) obj).values());
    }

    private Object[] values() {
        return new Object[]{Integer.valueOf(this.showId), Integer.valueOf(this.seasonNumber)};
    }

    public static SeasonKey fromCursor(Cursor c) {
        // Reads column 0 as the show id and column 1 as the season, matching the select order in
        // getCompletedSeasons.
        return new SeasonKey(c.getInt(0), c.getInt(1));
    }

    public final boolean equals(Object obj) {
        return sameValues(obj);
    }

    public final int hashCode() {
        return HashUtil.hashOf(SeasonKey.class, values());
    }

    public final String toString() {
        // Prints as SeasonKey[a=3, b=2] for show 3, season 2.
        return ToStringUtil.toStringOf(values(), SeasonKey.class, "a;b");
    }
}
