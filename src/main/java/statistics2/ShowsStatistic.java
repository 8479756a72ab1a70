/*
 * StatisticItem fixed to kind SHOWS with its own title and icon; callers choose only the initial
 * selection.
 */
package statistics2;

import com.allenix.showtracker2.R;

import statistics4.StatisticsKind;

public class ShowsStatistic extends StatisticItem {
    public ShowsStatistic(boolean selected) {
        super(StatisticsKind.SHOWS, R.string.activity_statistics_shows,
                R.drawable.ic_show_tracker_blue, selected);
    }
}
