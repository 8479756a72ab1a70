package com.allenix.showtracker2.features.statistics;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;

import com.github.mikephil.charting.charts.BarChart;
import com.allenix.showtracker2.features.premium.PremiumActivity;

import app.binding.ChartPremiumBinding;
import app.chart.render2.BarChartSetup;
import app.chart.render2.MarkerContentProvider;
import loaders.LoaderCallbacksFactory;
import app.loader.ValueLoader;

import statistics4.StatisticsGroup;

/**
 * Drives one chart for one period. It loads bar data through a loader keyed by the period's label
 * id, or it shows a premium prompt instead.
 */
public class StatisticsChartController {
    private final AppCompatActivity activity;
    private final BarChartSetup settings;
    private final StatisticsGroup period;
    private final BarChart chart;
    private final ProgressBar progressBar;
    private final ViewGroup container;
    private final boolean premium;
    private t0.b_2 loader;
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
        this.container = binding.noPremium.container;
        settings.setupChart(this.chart);
        // The month chart is always available, while weekday and hour need premium. On the prompt
        // path no loader is created.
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

    private void bindChart(x1.b_2 barData) {
        MarkerContentProvider marker = dataProvider.getChartData(period);
        settings.attachMarker(chart, marker);
        settings.animate(chart);
        settings.showBarData(chart, barData);
        if (period == StatisticsGroup.HOUR) {
            chart.getXAxis().K(6);
        }
        chart.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    private t0.b_2 createLoaderCallback() {
        return new ValueLoader<x1.b_2>(activity) {
            @Override
            public x1.b_2 D() {
                return barDataProvider.getBarData(period);
            }

            @Override
            protected void o() {
                // On each (re)start the chart is hidden and the spinner shown until bindChart
                // swaps them back. INVISIBLE keeps the chart's layout space.
                super.o();
                chart.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
            }
        };
    }

    private void setupPremiumPrompt(ChartPremiumBinding binding) {
        binding.noPremium.button.setOnClickListener(this::openPremium);
        container.setVisibility(View.VISIBLE);
        chart.setVisibility(View.GONE);
    }

    public void loadChartData() {
        LoaderManager.LoaderCallbacks<x1.b_2> callbacks = LoaderCallbacksFactory.create(this::createLoaderCallback, this::bindChart);
        // The loader id is the period's label resource id. Each period therefore needs a distinct
        // label id, and none may equal the totals loader id.
        loader = LoaderManager.getInstance(activity).d(period.getLabelResId(), null, callbacks);
        container.setVisibility(View.GONE);
    }

    public void refreshIfNeeded() {
        // This must mirror the constructor's condition, because loader stays null whenever the
        // premium prompt was shown.
        if (premium || period == StatisticsGroup.MONTH) {
            loader.n();
        }
    }

    public void setBarDataProvider(BarDataProvider barDataProvider) {
        this.barDataProvider = barDataProvider;
    }

    public void setChartInfoProvider(ChartDataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    public void applyLoaderData(y1.e_2 formatter) {
        settings.setValueFormatter(chart, formatter);
    }

    interface BarDataProvider {
        x1.b_2 getBarData(StatisticsGroup stats);
    }

    interface ChartDataProvider {
        MarkerContentProvider getChartData(StatisticsGroup type);
    }
}
