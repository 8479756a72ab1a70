/*
 * Lists the statistics the repository serves; each takes a year, or null for all years, and the
 * maps are keyed by weekday, month or hour.
 */
package statistics3;

import java.util.Map;

public interface StatisticsSource {
    Map getRuntimeByWeekday(Integer filterYearOption);

    Map getEpisodeCountByMonth(Integer filterYearOption);

    Map getEpisodeCountByWeekday(Integer filterYearOption);

    Integer getEpisodeCount(Integer filterYearOption);

    Map getShowCountByWeekday(Integer filterYearOption);

    Map getShowCountByMonth(Integer filterYearOption);

    Map getRuntimeByHour(Integer filterYearOption);

    Map getShowCountByHour(Integer filterYearOption);

    Long getTotalRuntime(Integer filterYearOption);

    Integer getShowCount(Integer filterYearOption);

    Map getRuntimeByMonth(Integer filterYearOption);

    Map getEpisodeCountByHour(Integer filterYearOption);
}
