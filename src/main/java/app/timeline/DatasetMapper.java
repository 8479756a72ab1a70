/*
 * Function that maps each EpisodeState to a LineDataSet via TimelineLoader.loadDatasetFor, which
 * calls the fragment's buildDataset. It is the map step in TimelineLoader.loadInBackground, so
 * each selected state yields one dataset.
 */
package app.timeline;

import java.util.function.Function;

import java.util.function.Function;

import options.EpisodeState;

public final /* synthetic */ class DatasetMapper implements Function {
    public final TimelineDialogFragment fragment;

    public /* synthetic */ DatasetMapper(TimelineDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object o) {
        return TimelineLoader.loadDatasetFor(fragment, (EpisodeState) o);
    }

    public Function compose(Function function) {
        return Function.super.compose(function);
    }
}
