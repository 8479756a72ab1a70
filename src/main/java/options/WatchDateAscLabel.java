package options;

import android.content.Context;

import java.util.function.Function;

/**
 * Resolves the label of this sort order from the given Context.
 */
public final class WatchDateAscLabel implements Function<Context, String> {

    @Override
    public final String apply(Context context) {
        return SortOrder.watchDateAscLabel(context);
    }
}
