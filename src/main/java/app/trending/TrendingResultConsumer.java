/*
 * Consumer that hands each accepted WorkInfo to TrendingActivity.onShowAdded, together with the
 * activity, trending show and titled item fixed at construction. The fields are final, so one
 * instance always reports for the same show. andThen only delegates to the interface default.
 */
package app.trending;

import com.allenix.showtracker2.features.trending.TrendingActivity;
import com.allenix.showtracker2.model.show.TitledItem;

import androidx.work.WorkInfo;

import java.util.function.Consumer;

import java.util.function.Consumer;

public final class TrendingResultConsumer implements Consumer {
    public final TrendingActivity activity;
    public final TrendingShow trendingShow;
    public final TitledItem show;

    public TrendingResultConsumer(final TrendingActivity activity,
                                  final TrendingShow trendingShow,
                                  final TitledItem show) {
        this.activity = activity;
        this.trendingShow = trendingShow;
        this.show = show;
    }

    @Override public final void accept(final Object o) {
        // Inputs must be WorkInfo; any other type throws ClassCastException here.
        TrendingActivity.onShowAdded(activity, trendingShow, show, (WorkInfo) o);
    }

    public Consumer andThen(final Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
