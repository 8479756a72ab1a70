/*
 * Raw Function for CastLoader's stream: it casts each element to AggregateCastMember and converts
 * it with the bound loader through CastLoader.actorOf.
 */
package lorsanor;

import com.allenix.showtracker2.tmdbapi.tmdb.aggregateactor.AggregateCastMember;

import java.util.function.Function;

public final class CastMemberMapper
implements Function {
    public final CastLoader loader;

    public CastMemberMapper(CastLoader castLoader) {
        this.loader = castLoader;
    }

    @Override
    public final Object apply(Object object) {
        return CastLoader.actorOf(this.loader, (AggregateCastMember)object);
    }
}
