package statistics;

import com.allenix.showtracker2.features.statistics.StatisticsActivity;

import java.util.function.Consumer;

import java.util.function.Consumer;

/**
 * Consumer adapter that forwards each StatisticsSummary to StatisticsActivity.applyTotals for the
 * captured activity.
 */
public final /* synthetic */ class SummaryUpdateConsumer implements Consumer {
    public final /* synthetic */ StatisticsActivity activity;

    public /* synthetic */ SummaryUpdateConsumer(StatisticsActivity statisticsActivity) {
        this.activity = statisticsActivity;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // Any argument other than a StatisticsSummary fails here with ClassCastException.
        this.activity.applyTotals((StatisticsSummary) obj);
    }

    @Override // java.util.function.Consumer
    public /* synthetic */ Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
