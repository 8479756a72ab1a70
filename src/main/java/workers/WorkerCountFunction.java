package workers;

import java.util.Map;
import java.util.function.Function;

/**
 * Maps a worker-name group to its count text through WorkStatusReporter.describeWorkerCount.
 */
public final /* synthetic */ class WorkerCountFunction implements Function {
    @Override // java.util.function.Function
    public /* synthetic */ Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return WorkStatusReporter.describeWorkerCount((Map.Entry) obj);
    }

    @Override // java.util.function.Function
    public /* synthetic */ Function compose(Function function) {
        return Function.super.compose(function);
    }
}
