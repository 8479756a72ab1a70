package workers;

import java.util.function.Function;

/**
 * Maps a class-name string to its simple name through WorkStatusReporter.toSimpleName.
 */
public final /* synthetic */ class StripPackageNameFunction implements Function {
    @Override // java.util.function.Function
    public /* synthetic */ Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return WorkStatusReporter.toSimpleName((String) obj);
    }

    @Override // java.util.function.Function
    public /* synthetic */ Function compose(Function function) {
        return Function.super.compose(function);
    }
}
