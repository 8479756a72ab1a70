package showupdate;

import show.changes.CastChange;

import java.util.function.Function;

/**
 * Maps a cast change to the id of the person it names.
 */
public final class CastChangeActorIdMapper implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return Integer.valueOf(((CastChange) obj).getPersonId());
    }
}
