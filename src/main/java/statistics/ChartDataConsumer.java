package statistics;

import chart.ChartSeries;

import com.allenix.showtracker2.features.statistics.StatisticsChartController;

import java.util.function.Consumer;

import java.util.function.Consumer;

/**
 * Consumer adapter that passes each ChartSeries to StatisticsChartController.updateChart with the
 * captured controller.
 */
public final /* synthetic */ class ChartDataConsumer implements Consumer {
    public final /* synthetic */ StatisticsChartController chartRenderer;

    public /* synthetic */ ChartDataConsumer(StatisticsChartController statisticsChartController) {
        this.chartRenderer = statisticsChartController;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // Any argument other than a ChartSeries fails here with ClassCastException.
        StatisticsChartController.updateChart(this.chartRenderer, (ChartSeries) obj);
    }

    @Override // java.util.function.Consumer
    public /* synthetic */ Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
