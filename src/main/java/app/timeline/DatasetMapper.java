package app.timeline;

import j$.util.function.Function$_CC;

import java.util.function.Function;

import options.EpisodeState;

/**
 * Turns each selected episode state into its line dataset for the loader's stream.
 */
public final /* synthetic */ class DatasetMapper implements Function {
    public final TimelineDialogFragment fragment;

    public /* synthetic */ DatasetMapper(TimelineDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object o) {
        return TimelineLoader.loadDatasetFor(fragment, (EpisodeState) o);
    }

    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
