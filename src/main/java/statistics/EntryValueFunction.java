package statistics;

import java.util.Map;
import java.util.function.Function;

/**
 * Value function for Collectors.toMap: a map entry to its value.
 */
public final /* synthetic */ class EntryValueFunction implements Function {

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ((Map.Entry) obj).getValue();
    }
}
