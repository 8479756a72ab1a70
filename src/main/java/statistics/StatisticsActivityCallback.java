/*
 * Callback contract that receives a StatisticsActivity to act on.
 */
package statistics;

import com.allenix.showtracker2.features.statistics.StatisticsActivity;

public interface StatisticsActivityCallback {
    void run(StatisticsActivity activity);
}
