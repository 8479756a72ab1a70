package showupdate;

import show.changes.Change;

import java.util.function.Function;

/**
 * Casts a change that SeasonItemPredicate has kept to CastChange.
 */
public final class CastChangeMapper implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return CastUpdater.asCastChange((Change) obj);
    }
}
