package statistics;

import com.github.mikephil.charting.data.BarDataSet;

import com.allenix.showtracker2.features.statistics.StatisticsChartController;

import java.util.function.Consumer;

import java.util.function.Consumer;

/**
 * Consumer adapter that passes each BarDataSet to StatisticsChartController.bindChart with the
 * captured controller.
 */
public final /* synthetic */ class ChartDataConsumer implements Consumer {
    public final /* synthetic */ StatisticsChartController chartRenderer;

    public /* synthetic */ ChartDataConsumer(StatisticsChartController statisticsChartController) {
        this.chartRenderer = statisticsChartController;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // Any argument other than a BarDataSet fails here with ClassCastException.
        this.chartRenderer.bindChart((BarDataSet) obj);
    }

    @Override // java.util.function.Consumer
    public /* synthetic */ Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
