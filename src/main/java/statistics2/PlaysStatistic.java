/*
 * StatisticItem fixed to kind PLAYS with its own title and icon; callers choose only the initial
 * selection.
 */
package statistics2;

import com.allenix.showtracker2.R;

import statistics4.StatisticsKind;

public class PlaysStatistic extends StatisticItem {
    public PlaysStatistic(boolean selected) {
        super(StatisticsKind.PLAYS, R.string.activity_statistics_plays,
                R.drawable.ic_eye_active, selected);
    }
}
