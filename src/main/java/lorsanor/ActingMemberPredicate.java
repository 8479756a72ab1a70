/*
 * Stream filter that keeps only cast members whose known-for department is exactly "Acting", by
 * delegating to CastLoader.isActing.
 */
package lorsanor;

import com.allenix.showtracker2.tmdbapi.tmdb.aggregateactor.AggregateCastMember;

import java.util.function.Predicate;

public final class ActingMemberPredicate implements Predicate<AggregateCastMember> {
    public ActingMemberPredicate() {
    }

    @Override
    public boolean test(AggregateCastMember castMember) {
        return CastLoader.isActing(castMember);
    }
}
