/*
 * Checks the statistics screen and the StatisticsProvider behind it against two shows with three
 * watched episodes dated last year. The screen tests open StatisticsActivity, wait for its loaders
 * with loaded, and read card values and each chart's first data set. bars reduces that data set to
 * a sorted map of non-zero bars plus the bar count. The last two tests build StatisticsProvider
 * straight from the app module's watched store and use the same string forms. Hours are runtime
 * minutes over 60, so each Alpha play counts 0.75 and each Beta play 0.5.
 */
package com.allenix.showtracker2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.loader.app.LoaderManager;

import com.allenix.showtracker2.features.statistics.StatisticsActivity;
import com.android.billingclient.api.PaidBilling;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import statistics.StatisticsProvider;
import statistics.StatisticsSummary;
import statistics4.StatisticsGroup;
import statistics4.StatisticsKind;

/**
 * Statistics (T1, T2): totals and charts from the watched episodes, the year picker, the one-time
 * intro and the premium prompt; then the query rules (year filter, grouping, first-watch year).
 */
public class StatisticsTest extends AppTestCase {

    private static final Uri BASE = Uri.parse("content://com.allenix.showtracker2.showtrackerprovider");
    /**
     * Last year, so every dated play lies in a finished year, and the current year holds none.
     */
    private static final int YEAR = LocalDate.now().getYear() - 1;

    /**
     * The first given weekday of the month in YEAR at that time; for example first(3, MONDAY, 20,
     * 0) is the first Monday of March at 20:00.
     */
    private static LocalDateTime first(int month, DayOfWeek day, int hour, int minute) {
        return LocalDate.of(YEAR, month, 1).with(TemporalAdjusters.firstInMonth(day)).atTime(hour, minute);
    }

    /**
     * Last year: Alpha (45 min) on a Monday in March at 20:00 and a Wednesday in May at 21:30, Beta
     * (30 min) on a Sunday in May at 9:15 (a weekday that SQLite counts as 0).
     */
    @Before
    public void twoShowsWatchedOnThreeDays() {
        startedBefore();
        show(100, "Alpha", 45);
        show(200, "Beta", 30);
        episode(1001, 100, 1, first(3, DayOfWeek.MONDAY, 20, 0));
        episode(1002, 100, 2, first(5, DayOfWeek.WEDNESDAY, 21, 30));
        episode(2001, 200, 1, first(5, DayOfWeek.SUNDAY, 9, 15));
        // Unwatched and undated, so no total or chart counts it.
        episode(2002, 200, 2, null);
    }

    private void show(int id, String title, int runtime) {
        app.getContentResolver().insert(BASE.buildUpon().appendPath("shows").build(), values("show_id", "" + id,
                "show_title", title, "show_runtime", "" + runtime, "show_priority", "0", "show_archived", "0"));
    }

    /**
     * A null time stores episode_watched 0 and a null date. Otherwise the date is stored as epoch
     * milliseconds taken in the system zone, so the hour and weekday bars come out in local time.
     */
    private void episode(int id, int showId, int number, LocalDateTime watched) {
        app.getContentResolver().insert(BASE.buildUpon().appendPath("episodes").build(), values("episode_id", "" + id,
                "episode_season_number", "1", "episode_episode_number", "" + number, "show_id_ref_episode", "" + showId,
                "episode_watched", watched != null ? "1" : "0", "episode_watched_date", watched == null ? null
                        : "" + watched.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()));
    }

    private StatisticsActivity open(boolean introSeen) throws InterruptedException {
        // The flag is written before the activity is built: true skips the intro, false shows it.
        prefs().edit().putBoolean("intro_statistics", introSeen).commit();
        StatisticsActivity activity = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        loaded(activity);
        return activity;
    }

    /** Waits until the screen's loaders have delivered. */
    private static void loaded(Activity activity) throws InterruptedException {
        // The cast supplies the lifecycle and view model owner that LoaderManager.getInstance
        // needs, which a plain Activity is not.
        LoaderManager loaders = LoaderManager.getInstance((StatisticsActivity) activity);
        // quiet counts rounds in a row with no running loader and drops to 0 whenever one runs.
        // The loop ends only after three quiet rounds in a row, each after idle and a 100 ms
        // sleep.
        for (int quiet = 0; quiet < 3; quiet = loaders.hasRunningLoaders() ? 0 : quiet + 1) {
            idle();
            Thread.sleep(100);
        }
    }

    private static String card(Activity activity, int cardId) {
        // Every card holds its figure in a child with the shared misc_statistics_item_value id.
        return ((TextView) activity.findViewById(cardId).findViewById(R.id.misc_statistics_item_value)).getText().toString();
    }

    private static String totals(Activity activity) {
        return card(activity, R.id.activity_statistics_episodes_card) + " h, " + card(activity, R.id.activity_statistics_watched_card)
                + " plays, " + card(activity, R.id.activity_statistics_overall_card) + " shows";
    }

    private static BarChart chart(Activity activity, int chartId) {
        return activity.findViewById(chartId).findViewById(R.id.chart);
    }

    /** The bars that are not zero, by x, and how many bars there are in all. */
    private static String bars(BarDataSet series) {
        // TreeMap orders the bars by x so the string is stable; for the month chart this gives
        // {3=0.75, 5=1.25} of 12.
        Map<Integer, Float> bars = new TreeMap<>();
        for (BarEntry entry : series.getEntries()) {
            // Only zero bars are skipped, so a chart with no plays prints {} followed by its full
            // count.
            if (entry.getY() != 0) {
                bars.put((int) entry.getX(), entry.getY());
            }
        }
        return bars + " of " + series.getEntryCount();
    }

    private static String bars(Activity activity, int chartId) {
        return bars((BarDataSet) chart(activity, chartId).getData().getDataSetByIndex(0));
    }

    private static void tap(View view) {
        AppDriver.tap(view, false);
        idle();
    }

    private static void tapYear(Activity activity) {
        tap(AppDriver.findOnScreen(activity.getWindow().getDecorView(), v -> v.getId() == R.id.action_select_year));
    }

    @Test
    public void theTotalsAndTheMonthChartCountTheWatchedEpisodes() throws Exception {
        StatisticsActivity activity = open(true);

        // 45 + 45 + 30 = 120 minutes is 2 h; three watched plays; two distinct shows.
        assertEquals("2 h, 3 plays, 2 shows", totals(activity));
        // March holds Alpha's 45 minutes, 0.75 h; May holds Alpha's 45 plus Beta's 30, 75 minutes
        // or 1.25 h.
        assertEquals("{3=0.75, 5=1.25} of 12", bars(activity, R.id.month_chart));
        for (int chartId : new int[]{R.id.weekday_chart, R.id.hour_chart}) {
            // a free user: the premium prompt (PremiumTest) instead of the chart
            assertEquals(View.GONE, chart(activity, chartId).getVisibility());
            assertNull(chart(activity, chartId).getData());
        }

        // The plays card switches the month chart to counting plays: one in March, two in May.
        tap(activity.findViewById(R.id.activity_statistics_watched_card));
        loaded(activity);
        assertEquals("{3=1.0, 5=2.0} of 12", bars(activity, R.id.month_chart));
    }

    @Test
    @Config(shadows = {PaidBilling.Client.class, PaidBilling.OwnedPurchase.class})
    public void aPremiumUserSeesTheWeekdayAndHourCharts() throws Exception {
        // With the billing shadows in place, the main screen's start stores premium_user, awaited
        // before the statistics screen opens.
        startMain();
        await(() -> prefs().getBoolean("premium_user", false));

        StatisticsActivity activity = open(true);

        assertEquals(View.VISIBLE, chart(activity, R.id.hour_chart).getVisibility());
        // Monday sits at x 1, Wednesday at 3 and Sunday at 7, though SQLite counts Sunday as 0.
        assertEquals("{1=0.75, 3=0.75, 7=0.5} of 7", bars(activity, R.id.weekday_chart));
        // Beta's 9:15 play gives 0.5 at hour 9, and Alpha's plays give 0.75 at 20 and at 21.
        assertEquals("{9=0.5, 20=0.75, 21=0.75} of 24", bars(activity, R.id.hour_chart));
    }

    @Test
    public void theYearPickerReloadsForTheChosenYear() throws Exception {
        StatisticsActivity activity = open(true);

        tapYear(activity);
        // Confirming without turning the wheel picks the current year, YEAR + 1, which holds no
        // plays.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        loaded(activity);
        assertEquals(String.valueOf(YEAR + 1), activity.getTitle());
        assertEquals("0 h, 0 plays, 0 shows", totals(activity));
        assertEquals("{} of 12", bars(activity, R.id.month_chart));

        tapYear(activity);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        AppDriver.tap(dialog.findViewById(R.id.year_picker), false, 0.15f);
        View window = dialog.getWindow().getDecorView();
        // Ten steps of 50 ms, half a second in all, each drawing the window into a new bitmap.
        for (int frame = 0; frame < 10; frame++) {
            // the wheel turns to the year above in the frames that are drawn
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        loaded(activity);
        // The wheel ended on YEAR, so last year's totals return.
        assertEquals(String.valueOf(YEAR), activity.getTitle());
        assertEquals("2 h, 3 plays, 2 shows", totals(activity));

        tapYear(activity);
        // The neutral button chooses all time.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL));
        loaded(activity);
        assertEquals(activity.getString(R.string.activity_statistics_all_time), activity.getTitle());
    }

    @Test
    public void aRecreatedScreenShowsTheAllTimeTotalsAgainAfterAnotherYearWasPicked() throws Exception {
        prefs().edit().putBoolean("intro_statistics", true).commit();
        ActivityController<StatisticsActivity> controller = Robolectric.buildActivity(StatisticsActivity.class).setup();
        loaded(controller.get());
        tapYear(controller.get());
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        loaded(controller.get());
        assertEquals("0 h, 0 plays, 0 shows", totals(controller.get()));

        // recreate builds a fresh activity from the same controller. The picked year is not kept,
        // so all-time figures come back; here they equal last year's, since every play falls in
        // it.
        StatisticsActivity activity = controller.recreate().get();
        loaded(activity);
        assertEquals("2 h, 3 plays, 2 shows", totals(activity));
        assertEquals("{3=0.75, 5=1.25} of 12", bars(activity, R.id.month_chart));
    }

    private static TapTargetView intro(Activity activity) {
        // assertNull on the result checks that the intro overlay has gone from the decor view.
        return (TapTargetView) AppDriver.findOnScreen(activity.getWindow().getDecorView(), v -> v instanceof TapTargetView);
    }

    @Test
    public void theIntroPointsAtTheYearAndTheCardsOnce() throws Exception {
        StatisticsActivity activity = open(false);

        assertNotNull(intro(activity));
        // Tapping the year and then each card in turn steps through the intro's targets.
        tapYear(activity);
        for (int cardId : new int[]{R.id.activity_statistics_episodes_card, R.id.activity_statistics_watched_card,
                R.id.activity_statistics_overall_card}) {
            tap(activity.findViewById(cardId));
        }
        idle();
        assertNull(intro(activity));
        assertTrue(prefs().getBoolean("intro_statistics", false));

        // A fresh screen finds intro_statistics true and shows no intro.
        activity = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        loaded(activity);
        assertNull(intro(activity));
    }

    // ---- the query rules, through the provider that the screen is given

    private StatisticsProvider statistics() {
        // Builds the provider over the same watched store the screen is given, with no activity
        // involved.
        return new StatisticsProvider(new AppModule(app).provideWatchedStore());
    }

    private static String summary(StatisticsSummary summary) {
        return summary.getHours() + " h, " + summary.getPlays() + " plays, " + summary.getShows() + " shows";
    }

    @Test
    public void theYearFilterTakesThePlaysOfThatYearAndEachShowInTheYearItWasFirstWatched() {
        // An extra Beta play at noon on the last day of the year before, moving Beta's first watch
        // into YEAR - 1.
        episode(2003, 200, 3, LocalDateTime.of(YEAR - 1, 12, 31, 12, 0));
        StatisticsProvider statistics = statistics();

        // All time: 150 minutes, shown as 3 h, four plays, two shows.
        assertEquals("3 h, 4 plays, 2 shows", summary(statistics.getSummary(null)));
        // YEAR keeps its three plays and 120 minutes but counts only Alpha, since Beta was first
        // watched the year before.
        assertEquals("2 h, 3 plays, 1 shows", summary(statistics.getSummary(YEAR)));
        // YEAR - 1 holds one 30-minute play, shown as 1 h, and Beta as its one show.
        assertEquals("1 h, 1 plays, 1 shows", summary(statistics.getSummary(YEAR - 1)));
        // That play lands in December as 0.5 h.
        assertEquals("{12=0.5} of 12", bars(statistics.getChartData(StatisticsKind.HOURS, StatisticsGroup.MONTH, YEAR - 1)));
        assertEquals("{3=0.75, 5=1.25} of 12", bars(statistics.getChartData(StatisticsKind.HOURS, StatisticsGroup.MONTH, YEAR)));
    }

    @Test
    public void playsAreGroupedByMonthWeekdayAndHourInEveryBucket() {
        StatisticsProvider statistics = statistics();

        assertEquals("{3=1.0, 5=2.0} of 12", bars(statistics.getChartData(StatisticsKind.PLAYS, StatisticsGroup.MONTH, null)));
        // The same weekday and hour positions as the premium charts, one play each.
        assertEquals("{1=1.0, 3=1.0, 7=1.0} of 7", bars(statistics.getChartData(StatisticsKind.PLAYS, StatisticsGroup.WEEKDAY, null)));
        assertEquals("{9=1.0, 20=1.0, 21=1.0} of 24", bars(statistics.getChartData(StatisticsKind.PLAYS, StatisticsGroup.HOUR, null)));
        // Shows count in the month of their first watch: Alpha in March, Beta in May, though Alpha
        // was also watched in May.
        assertEquals("{3=1.0, 5=1.0} of 12", bars(statistics.getChartData(StatisticsKind.SHOWS, StatisticsGroup.MONTH, null)));
    }
}
