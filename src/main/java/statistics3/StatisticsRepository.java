/*
 * Answers watched-episode statistics from the app database. Each grouped query aggregates show
 * runtime, episode count or show count per weekday, month or hour, and a read method turns its
 * cursor into a map and adds 0 for every key without rows, so charts always get all 7 days, 12
 * months or 24 hours. Single totals read the first row and fall back to 0. Show counts count each
 * show only through its first watched episode. Arguments are built by buildWatchedArgs in the same
 * order as the placeholders: watched flag, then year when given.
 */
package statistics3;

import android.database.Cursor;

import app.database.CursorReader;
import com.allenix.showtracker2.database.ShowTrackerDatabase;
import sql.Query;
import java.time.DayOfWeek;
import java.time.LocalTime;
import java.time.Month;
import java.util.stream.IntStream;
import java.util.stream.Stream;
import options.WatchedFlag;
import statistics4.StatisticsGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StatisticsRepository implements StatisticsSource {
    private final ShowTrackerDatabase database;

    public StatisticsRepository(ShowTrackerDatabase database) {
        this.database = database;
    }

    /**
     * For each show, picks the episode_id on the row with MIN(episode_watched_date); wrapping it
     * in an outer SELECT leaves only the ids for use in an IN list. Its episode_watched
     * placeholder takes the first argument.
     */
    private String buildFirstWatchedEpisodeQuery() {
        return "SELECT episode_id FROM (" + new EpisodeQueryBuilder()
                .selectColumns("episode_id", "MIN(episode_watched_date)")
                .from("episodes LEFT OUTER JOIN shows ON shows.show_id= episodes.show_id_ref_episode")
                .whereWatched()
                .and()
                .where("episode_watched_date IS NOT NULL")
                .groupBy("show_id").toString()
                + ")";
    }

    private Map readMonthMap(Cursor cursor) {
        // Keys come from readMonth and values from readMonthCount; the map is then topped up with
        // zero for absent months.
        Map map = CursorReader.getTreeMap(cursor, () -> readMonth(cursor), () -> readMonthCount(cursor));

        Stream.of(Month.values())
                .forEach(new MonthInitializer(map));

        return map;
    }

    private Cursor buildRuntimeQuery(StatisticsGroup group, Integer filterYearOption) {
        // show_runtime belongs to the show, so each watched episode adds its show's full runtime
        // to its group.
        Query query = new EpisodeQueryBuilder()
                .selectColumns("SUM(show_runtime) AS agg_result", group.getQuery() + " AS group_column")
                .from("episodes LEFT OUTER JOIN shows ON shows.show_id= episodes.show_id_ref_episode")
                .whereWatched()
                .filterByYear(filterYearOption)
                .groupBy("group_column");

        return database
                .getReadableDatabase()
                .rawQuery(query.toString(), buildWatchedArgs(filterYearOption));
    }

    private Cursor buildCountQuery(StatisticsGroup group, Integer filterYearOption) {
        Query query = new EpisodeQueryBuilder()
                .selectColumns("COUNT(episode_id) AS agg_result", group.getQuery() + " AS group_column")
                .from("episodes LEFT OUTER JOIN shows ON shows.show_id= episodes.show_id_ref_episode")
                .whereWatched()
                .filterByYear(filterYearOption)
                .groupBy("group_column");

        return database
                .getReadableDatabase()
                .rawQuery(query.toString(), buildWatchedArgs(filterYearOption));
    }

    private Cursor buildShowCountQuery(StatisticsGroup group, Integer filterYearOption) {
        String episodeIds = buildFirstWatchedEpisodeQuery();
        // The outer query has no watched clause of its own; with a year Y the args are [watched
        // flag, Y], the first bound inside the subquery and the second in the year filter. The
        // year test applies to the first watched episode, so a show counts only in the year it was
        // started.
        Query query = new EpisodeQueryBuilder()
                .selectColumns("COUNT(show_id) AS agg_result", group.getQuery() + " AS group_column")
                .from("episodes LEFT OUTER JOIN shows ON shows.show_id= episodes.show_id_ref_episode")
                .where("episode_id IN (" + episodeIds + ")")
                .filterByYear(filterYearOption)
                .groupBy("group_column");

        return database
                .getReadableDatabase()
                .rawQuery(query.toString(), buildWatchedArgs(filterYearOption));
    }

    private String[] buildWatchedArgs(Integer filterYearOption) {
        List args = new ArrayList();
        // The watched flag always comes first, because every query built here puts the
        // episode_watched placeholder before the year placeholder.
        args.add(WatchedFlag.WATCHED.asString());

        if (filterYearOption != null) {
            args.add(String.valueOf(filterYearOption));
        }

        return (String[]) args.toArray(new String[0]);
    }

    private Map readWeekdayMap(Cursor cursor) {
        Map map = CursorReader.getTreeMap(cursor, () -> readWeekday(cursor), () -> readWeekdayCount(cursor));

        Stream.of(DayOfWeek.values())
                .forEach(new WeekdayInitializer(map));

        return map;
    }

    private void putMissingHour(Map map, int hour) {
        // putIfAbsent keeps hours that came from the query and adds 0 only for the rest.
        map.putIfAbsent(toLocalTime(hour), 0L);
    }

    // Column
    private LocalTime readHour(Cursor cursor) {
        return toLocalTime(CursorReader.getInt(cursor, "group_column"));
    }

    // Aggregation result
    private static Long readRuntime(Cursor cursor) {
        return CursorReader.getNullableLong(cursor, "agg_result");
    }

    // Column
    private static Month readMonth(Cursor cursor) {
        // Month.of accepts only 1 to 12, so the group column must hold that range.
        return Month.of(CursorReader.getInt(cursor, "group_column"));
    }

    // Aggregation result
    private static Long readMonthCount(Cursor cursor) {
        return CursorReader.getNullableLong(cursor, "agg_result");
    }

    private static void putMissingMonth(Map map, Month month) {
        map.putIfAbsent(month, 0L);
    }

    private static Long readTotalRuntime(Cursor cursor) {
        return CursorReader.getNullableLong(cursor, "agg_result");
    }

    private static Integer readTotalCount(Cursor cursor) {
        return CursorReader.getInt(cursor, "agg_result");
    }

    // Column
    private DayOfWeek readWeekday(Cursor cursor) {
        return toWeekday(CursorReader.getInt(cursor, "group_column"));
    }

    // Aggregation result
    private static Long readWeekdayCount(Cursor cursor) {
        return CursorReader.getNullableLong(cursor, "agg_result");
    }

    private static void putMissingWeekday(Map map, DayOfWeek weekday) {
        map.putIfAbsent(weekday, 0L);
    }

    public static void addMissingMonth(Map map, Month month){
        // Public static entry points let the initializer classes reach the private put helpers.
        putMissingMonth(map, month);
    }

    public static void addMissingWeekday(Map map, DayOfWeek dayOfWeek) {
        putMissingWeekday(map, dayOfWeek);
    }

    public static void addMissingHour(StatisticsRepository statisticsRepository, Map map, int hour) {
        statisticsRepository.putMissingHour(map, hour);
    }

    private DayOfWeek toWeekday(int sqliteValue) {
        // Values 1 to 6 go straight to DayOfWeek.of, where 1 is MONDAY; 0 becomes SUNDAY because
        // DayOfWeek.of rejects it.
        if (sqliteValue == 0) {
            return DayOfWeek.SUNDAY;
        }

        return DayOfWeek.of(sqliteValue);
    }

    private Map readHourMap(Cursor cursor) {
        // readRuntime reads agg_result whatever the aggregate is, so count queries share this
        // method.
        Map map = CursorReader.getTreeMap(cursor, () -> readHour(cursor), () -> readRuntime(cursor));

        IntStream.range(0, 24)
                .forEach(new HourInitializer(StatisticsRepository.this, map));

        return map;
    }

    private LocalTime toLocalTime(int sqliteValue) {
        // Builds the whole hour with minute 0; for example 21 gives 21:00, and values outside 0 to
        // 23 make LocalTime.of throw.
        return LocalTime.of(sqliteValue, 0);
    }

    @Override
    public Map getRuntimeByWeekday(Integer filterYearOption) {
        return readWeekdayMap(buildRuntimeQuery(StatisticsGroup.WEEKDAY, filterYearOption));
    }

    @Override
    public Map getEpisodeCountByMonth(Integer filterYearOption) {
        return readMonthMap(buildCountQuery(StatisticsGroup.MONTH, filterYearOption));
    }

    @Override
    public Map getEpisodeCountByWeekday(Integer filterYearOption) {
        return readWeekdayMap(buildCountQuery(StatisticsGroup.WEEKDAY, filterYearOption));
    }

    @Override
    public Integer getEpisodeCount(Integer filterYearOption) {
        Query statement = new EpisodeQueryBuilder()
                .select("COUNT(episode_id) AS agg_result")
                .from("episodes")
                .whereWatched()
                .filterByYear(filterYearOption);

        Cursor cursor = database
                .getReadableDatabase()
                .rawQuery(statement.toString(), buildWatchedArgs(filterYearOption));


        // An empty Optional from getOptionalFirst becomes a count of 0.
        return (Integer) CursorReader.getOptionalFirst(cursor, () -> readTotalCount(cursor))
                .orElse(0);
    }

    @Override
    public Map getShowCountByWeekday(Integer filterYearOption) {
        return readWeekdayMap(buildShowCountQuery(StatisticsGroup.WEEKDAY, filterYearOption));
    }

    @Override
    public Map getShowCountByMonth(Integer filterYearOption) {
        return readMonthMap(buildShowCountQuery(StatisticsGroup.MONTH, filterYearOption));
    }

    @Override
    public Map getRuntimeByHour(Integer filterYearOption) {
        return readHourMap(buildRuntimeQuery(StatisticsGroup.HOUR, filterYearOption));
    }

    @Override
    public Map getShowCountByHour(Integer filterYearOption) {
        return readHourMap(buildShowCountQuery(StatisticsGroup.HOUR, filterYearOption));
    }

    @Override
    public Long getTotalRuntime(Integer filterYearOption) {
        Query qStatement = new EpisodeQueryBuilder()
                .select("SUM(show_runtime) AS agg_result")
                .from("episodes LEFT OUTER JOIN shows ON shows.show_id= episodes.show_id_ref_episode")
                .whereWatched()
                .filterByYear(filterYearOption);

        Cursor cursor = database
                .getReadableDatabase()
                .rawQuery(qStatement.toString(), buildWatchedArgs(filterYearOption));


        // An empty Optional becomes 0L.
        return (Long) CursorReader.getOptionalFirst(cursor, () -> readTotalRuntime(cursor))
                .orElse(0L);
    }

    @Override
    public Integer getShowCount(Integer filterYearOption) {
        String episodeIds = buildFirstWatchedEpisodeQuery();

        Query statement = new EpisodeQueryBuilder()
                .selectCountDistinct("show_id")
                .from("episodes LEFT OUTER JOIN shows ON shows.show_id= episodes.show_id_ref_episode")
                .where("episode_id IN (" + episodeIds + ")")
                .filterByYear(filterYearOption);

        Cursor cursor = database
                .getReadableDatabase()
                .rawQuery(statement.toString(), buildWatchedArgs(filterYearOption));

        // The count column has no alias, so it is read by index 0.
        return (Integer) CursorReader.getOptionalFirst(cursor, () -> cursor.getInt(0)).orElse(0);
    }

    @Override
    public Map getRuntimeByMonth(Integer filterYearOption) {
        return readMonthMap(buildRuntimeQuery(StatisticsGroup.MONTH, filterYearOption));
    }

    @Override
    public Map getEpisodeCountByHour(Integer filterYearOption) {
        return readHourMap(buildCountQuery(StatisticsGroup.HOUR, filterYearOption));
    }
}
