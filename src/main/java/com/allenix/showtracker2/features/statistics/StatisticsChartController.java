/*
 * Drives one statistics bar chart for a single grouping. The constructor styles the chart, then
 * either shows a premium prompt or starts a loader whose background work asks the bar-data
 * provider for this grouping. The loaded data set goes to a consumer that is given this
 * controller, and bindChart shows it with marker content from the chart-info provider. The owner
 * sets both providers after construction, and they are read only during loading and binding.
 */
package com.allenix.showtracker2.features.statistics;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import com.github.mikephil.charting.charts.BarChart;
import com.allenix.showtracker2.features.premium.PremiumActivity;

import app.binding.ChartPremiumBinding;
import app.chart.render2.BarChartSetup;
import app.chart.render2.MarkerContentProvider;
import app.loader.LoaderCallbacks;
import app.loader.ValueLoader;

import statistics4.StatisticsGroup;
import statistics.ChartDataConsumer;

public class StatisticsChartController {
    private final AppCompatActivity activity;
    private final BarChartSetup settings;
    private final StatisticsGroup period;
    private final BarChart chart;
    private final ProgressBar progressBar;
    private final ViewGroup container;
    private final boolean premium;
    /**
     * Stays null while the premium prompt is shown, because loadChartData is never called in that
     * case.
     */
    private Loader loader;
    private BarDataProvider barDataProvider;
    private ChartDataProvider dataProvider;

    public StatisticsChartController(AppCompatActivity activity, ChartPremiumBinding binding, StatisticsGroup period,
                                     BarChartSetup settings, boolean premium) {
        this.activity = activity;
        this.settings = settings;
        this.period = period;
        this.premium = premium;
        this.chart = binding.chart;
        this.progressBar = binding.progress;
        this.container = binding.noPremium.contentLayout;
        settings.setupChart(this.chart);
        // Without premium only the month chart loads; the weekday and hour charts show the prompt
        // instead.
        if (!premium && period != StatisticsGroup.MONTH) {
            setupPremiumPrompt(binding);
        } else {
            loadChartData();
        }
    }

    private void openPremium(View v) {
        Intent intent = new Intent(activity, PremiumActivity.class);
        activity.startActivity(intent);
    }

    public void bindChart(BarDataSet barData) {
        // Marker content is fetched at bind time, so it follows whatever the provider returns when
        // the data arrives.
        MarkerContentProvider marker = dataProvider.getChartData(period);
        settings.attachMarker(chart, marker);
        settings.animate(chart);
        settings.showBarData(chart, barData);
        if (period == StatisticsGroup.HOUR) {
            chart.getXAxis().setLabelCount(6);
        }
        chart.setVisibility(View.VISIBLE);
        // Reverses what onStartLoading set: the chart reappears and the progress bar is removed.
        progressBar.setVisibility(View.GONE);
    }

    private Loader createLoaderCallback() {
        return new ValueLoader<BarDataSet>(activity) {
            @Override
            public BarDataSet loadInBackground() {
                return barDataProvider.getBarData(period);
            }

            @Override
            protected void onStartLoading() {
                super.onStartLoading();
                // INVISIBLE keeps the chart's space in the layout while the progress bar is
                // showing.
                chart.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
            }
        };
    }

    private void setupPremiumPrompt(ChartPremiumBinding binding) {
        binding.noPremium.learnMoreButton.setOnClickListener(this::openPremium);
        container.setVisibility(View.VISIBLE);
        chart.setVisibility(View.GONE);
    }

    public void loadChartData() {
        LoaderManager.LoaderCallbacks<BarDataSet> callbacks = LoaderCallbacks.create(this::createLoaderCallback, new ChartDataConsumer(this));
        // The grouping's label resource id doubles as the loader id, so the three controllers keep
        // separate loaders in the activity's LoaderManager, and a restart replaces any earlier
        // loader for this grouping.
        loader = LoaderManager.getInstance(activity).restartLoader(period.getLabelResId(), null, callbacks);
        container.setVisibility(View.GONE);
    }

    public void refreshIfNeeded() {
        // This is the same test as in the constructor, so onContentChanged is only reached when a
        // loader exists.
        if (premium || period == StatisticsGroup.MONTH) {
            loader.onContentChanged();
        }
    }

    public void setBarDataProvider(BarDataProvider barDataProvider) {
        this.barDataProvider = barDataProvider;
    }

    public void setChartInfoProvider(ChartDataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    /**
     * Only sets the value formatter through the chart setup; nothing is loaded here.
     */
    public void applyLoaderData(ValueFormatter formatter) {
        settings.setValueFormatter(chart, formatter);
    }

    /**
     * Supplies the bars for one grouping and is called from the loader's loadInBackground.
     */
    interface BarDataProvider {
        BarDataSet getBarData(StatisticsGroup stats);
    }

    interface ChartDataProvider {
        MarkerContentProvider getChartData(StatisticsGroup type);
    }
}
