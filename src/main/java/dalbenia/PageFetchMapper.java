package dalbenia;

import java.time.LocalDateTime;
import java.util.function.Function;

import java.util.function.Function;

/**
 * Binds one timestamp to DalbeNiaManager.buildOperation, so every Integer mapped yields an
 * operation built with that same time.
 */
public final /* synthetic */ class PageFetchMapper implements Function {
    public final /* synthetic */ DalbeNiaManager syncManager;
    public final /* synthetic */ LocalDateTime timestamp;

    public /* synthetic */ PageFetchMapper(DalbeNiaManager operationBuilder, LocalDateTime timestamp) {
        this.syncManager = operationBuilder;
        this.timestamp = timestamp;
    }

    @Override
    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object obj) {
        return DalbeNiaManager.buildOperation(this.syncManager, this.timestamp, (Integer) obj);
    }

    public Function compose(Function function) {
        return Function.super.compose(function);
    }
}
