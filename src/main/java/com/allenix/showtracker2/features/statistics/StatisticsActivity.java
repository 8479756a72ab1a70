/*
 * Shows viewing statistics: three selectable totals (hours, plays, shows) and three bar charts
 * grouped by month, weekday and hour, all scoped to one year or to all time. onCreate binds the
 * totals to the layout, starts a loader that fetches the summary for selectedYear, and builds one
 * chart controller per grouping; each controller pulls its bars and marker content back through
 * createBarData and createChartInfo. Picking a filter or a year changes the shared fields
 * currentFilter and selectedYear and then reloads the affected data, so every load reads those
 * fields at the time it runs.
 */
package com.allenix.showtracker2.features.statistics;

import android.os.Bundle;
import android.os.Handler;
import android.view.HapticFeedbackConstants;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.github.mikephil.charting.data.BarDataSet;

import com.allenix.showtracker2.R;

import javax.inject.Inject;

import app.binding.StatisticsBaseBinding;

import app.chart.render2.BarChartSetup;
import app.chart.render2.MarkerContentProvider;

import app.loader.LoaderCallbacks;
import app.loader.ValueLoader;

import statistics.StatisticsProvider;
import statistics.StatisticsShowcase;
import statistics.StatisticsSummary;

import statistics2.HoursStatistic;
import statistics2.PlaysStatistic;
import statistics2.ShowsStatistic;
import statistics2.StatisticItem;

import statistics3.StatisticsSource;
import statistics.SummaryUpdateConsumer;

import statistics4.StatisticsGroup;
import statistics4.StatisticsKind;

import formatters.GroupFormatter;

public class StatisticsActivity extends StatisticsBaseActivity
        implements YearPickerDialog.OnYearSelectedListener {

    @Inject
    BarChartSetup statsRepository;
    @Inject
    StatisticsShowcase eventBus;
    @Inject
    StatisticsSource settingsStore;
    @Inject
    StatisticsProvider totalsRepository;

    /**
     * The hours filter is the starting selection, matching currentFilter below, and it is the only
     * one of the three built with true.
     */
    private final StatisticItem hourFilter = new HoursStatistic(true);
    private final StatisticItem playsFilter = new PlaysStatistic(false);
    private final StatisticItem showsFilter = new ShowsStatistic(false);
    private StatisticItem currentFilter = hourFilter;
    /**
     * Kept so that a year change can mark the totals loader's content as changed.
     */
    private Loader totalLoader;
    /**
     * Null means all time; it is passed as is to the summary and chart queries.
     */
    private Integer selectedYear;
    private StatisticsChartController monthChart, weekdayChart, hourChart;

    /**
     * Copies each figure of a loaded summary into its filter item, and onCreate binds those items
     * to the layout.
     */
    public void applyTotals(StatisticsSummary totals) {
        hourFilter.setCount(totals.getHours());
        playsFilter.setCount(totals.getPlays());
        showsFilter.setCount(totals.getShows());
    }

    /**
     * Each controller reloads only if it has a loader, which is the case for premium users and for
     * the month chart.
     */
    private void refreshCharts() {
        monthChart.refreshIfNeeded();
        weekdayChart.refreshIfNeeded();
        hourChart.refreshIfNeeded();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics);
        StatisticsBaseBinding binding = (StatisticsBaseBinding) this.binding;
        binding.setActivity(this);
        binding.setEpisodesItem(hourFilter);
        binding.setWatchedItem(playsFilter);
        binding.setOverallItem(showsFilter);
        // The background load reads selectedYear when it runs, not when these callbacks are built,
        // so a later onContentChanged picks up a newly chosen year.
        LoaderManager.LoaderCallbacks<StatisticsSummary> callbacks = LoaderCallbacks.create(() ->
                new ValueLoader<StatisticsSummary>(this) {
                    @Override
                    public StatisticsSummary loadInBackground() {
                        return totalsRepository.getSummary(selectedYear);
                    }
                }, new SummaryUpdateConsumer(this)
        );
        // restartLoader discards any earlier loader with this id, so each creation of the activity
        // starts a fresh summary load.
        totalLoader = LoaderManager.getInstance(this)
                .restartLoader(R.id.loader_statistics_total, null, callbacks);
        // Read once here; the controllers keep this value, so a change in premium status only
        // shows after the activity is created again.
        boolean premium = presenter.isPremiumUser();
        monthChart = new StatisticsChartController(this, binding.overallSummary, StatisticsGroup.MONTH, statsRepository, premium);
        // Each controller gets a formatter for its own grouping and then both providers; the
        // providers must be in place before the loader's background work runs.
        monthChart.applyLoaderData(new GroupFormatter(StatisticsGroup.MONTH));
        monthChart.setBarDataProvider(this::createBarData);
        monthChart.setChartInfoProvider(this::createChartInfo);
        weekdayChart = new StatisticsChartController(this, binding.watchedSummary, StatisticsGroup.WEEKDAY, statsRepository, premium);
        weekdayChart.applyLoaderData(new GroupFormatter(StatisticsGroup.WEEKDAY));
        weekdayChart.setBarDataProvider(this::createBarData);
        weekdayChart.setChartInfoProvider(this::createChartInfo);
        hourChart = new StatisticsChartController(this, binding.episodesSummary, StatisticsGroup.HOUR, statsRepository, premium);
        hourChart.applyLoaderData(new GroupFormatter(StatisticsGroup.HOUR));
        hourChart.setBarDataProvider(this::createBarData);
        hourChart.setChartInfoProvider(this::createChartInfo);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_statistics, menu);
        // Posted to the main thread's queue, so the intro runs after the menu is inflated and this
        // method has returned.
        new Handler().post(this::observeTotals);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_select_year) {
            // The dialog starts on the chosen year, or on the current year when all time is shown.
            YearPickerDialog dialog = new YearPickerDialog(this, selectedYear);
            dialog.setListener(this);
            dialog.show();
        }
        // Returns false even for the year item, so the event is not marked as consumed.
        return false;
    }

    private void observeTotals() {
        eventBus.showIntro(this);
    }

    public void onFilterSelected(StatisticItem item, View view) {
        // The feedback fires even when the tapped filter is already active.
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        if (currentFilter == item) {
            return;
        }
        // Only the filter whose kind matches the tapped item stays selected, and the other two are
        // cleared.
        hourFilter.setSelected(item.getType() == StatisticsKind.HOURS);
        playsFilter.setSelected(item.getType() == StatisticsKind.PLAYS);
        showsFilter.setSelected(item.getType() == StatisticsKind.SHOWS);
        currentFilter = item;
        // The chart bars and markers are reloaded with the new filter; the totals do not depend on
        // the filter and are not reloaded.
        refreshCharts();
    }

    @Override
    public void onYearSelected(Integer year) {
        selectedYear = year;
        // onContentChanged reloads at once if the loader is started, and otherwise on its next
        // start.
        totalLoader.onContentChanged();
        refreshCharts();
        String allTime = getString(R.string.activity_statistics_all_time);
        // A null year, sent by the dialog's Total button, gives the screen the all-time title.
        setTitle(year != null ? String.valueOf(year) : allTime);
    }

    /**
     * For example, with the plays filter active and 2020 chosen, the weekday chart asks for plays
     * per weekday in 2020.
     */
    private BarDataSet createBarData(StatisticsGroup type) {
        return totalsRepository.getChartData(currentFilter.getType(), type, selectedYear);
    }

    /**
     * The active filter builds the marker content for the given grouping.
     */
    private MarkerContentProvider createChartInfo(StatisticsGroup group) {
        return currentFilter.createCard(this, group);
    }
}
