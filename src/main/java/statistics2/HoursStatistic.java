/*
 * StatisticItem fixed to kind HOURS with its own title and icon; callers choose only the initial
 * selection.
 */
package statistics2;

import com.allenix.showtracker2.R;

import statistics4.StatisticsKind;

public class HoursStatistic extends StatisticItem {
    public HoursStatistic(boolean selected) {
        super(StatisticsKind.HOURS, R.string.activity_statistics_hours,
                R.drawable.ic_time_blue, selected);
    }
}
