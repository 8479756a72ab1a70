/*
 * Predicate that delegates to EpisodeLoader.isWriter, so a crew stream keeps only members whose
 * job is exactly "Writer".
 */
package lorsanor;

import com.uwetrottmann.tmdb2.entities.CrewMember;

import java.util.function.Predicate;

public final class WriterPredicate implements Predicate<CrewMember> {
    @Override
    public final boolean test(CrewMember crewMember) {
        return EpisodeLoader.isWriter(crewMember);
    }
}
