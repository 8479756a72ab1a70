package workers;

import androidx.work.WorkInfo;

import java.util.function.Function;

import java.util.function.Function;

/**
 * Classifier for groupingBy that maps each WorkInfo to a name through the captured reporter's
 * getWorkerName.
 */
public final /* synthetic */ class WorkerNameFunction implements Function {
    public final /* synthetic */ WorkStatusReporter manager;

    public /* synthetic */ WorkerNameFunction(WorkStatusReporter workStatusReporter) {
        this.manager = workStatusReporter;
    }

    @Override // java.util.function.Function
    public /* synthetic */ Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // Any input that is not a WorkInfo fails with ClassCastException.
        return WorkStatusReporter.resolveWorkerName(this.manager, (WorkInfo) obj);
    }

    @Override // java.util.function.Function
    public /* synthetic */ Function compose(Function function) {
        return Function.super.compose(function);
    }
}
