/*
 * Lists the groupings for watch statistics. Each grouping holds an SQLite expression that buckets
 * episode_watched_date by local month, weekday or hour, together with a paired resource id.
 */
package statistics4;

import com.allenix.showtracker2.R;

public enum StatisticsGroup {
    /**
     * The stored time is divided by 1000 because 'unixepoch' expects seconds. %m gives '01' to
     * '12', %w gives '0' to '6' with Sunday as '0', and %H gives '00' to '23'.
     */
    MONTH("strftime('%m', episode_watched_date/1000, 'unixepoch', 'localtime')", R.id.loader_statistics_month),
    WEEKDAY("strftime('%w', episode_watched_date/1000, 'unixepoch', 'localtime')", R.id.loader_statistics_weekday),
    HOUR("strftime('%H', episode_watched_date/1000, 'unixepoch', 'localtime')", R.id.loader_statistics_hour);

    private final String query;
    private final int labelResId;

    StatisticsGroup(String query, int labelResId) {
        this.query = query;
        this.labelResId = labelResId;
    }

    public String getQuery() {
        return query;
    }

    public int getLabelResId() {
        return labelResId;
    }
}
