/*
 * Loads a show's aggregate cast from the TMDB series API and turns it into Actor models. getActors
 * runs the request through a ValueFetcher on the executor and wraps any thrown failure,
 * unsuccessful status or empty body in ApiIOException. It then keeps acting members, sorts them by
 * episode count from most to fewest and cuts the list to the limit. Each remaining member goes
 * through CastMemberMapper, which calls back into toActor via the static actorOf bridge.
 */
package lorsanor;

import com.allenix.showtracker2.model.Actor;
import com.allenix.showtracker2.tmdbapi.ApiIOException;
import com.allenix.showtracker2.tmdbapi.tmdb.aggregateactor.AggregateCastMember;
import com.allenix.showtracker2.tmdbapi.tmdb.aggregateactor.AggregateCredits;
import com.allenix.showtracker2.tmdbapi.tmdb.aggregateactor.Role;

import execution.Executor2;

import retrofit2.Response;

import tmdb2.TmdbApiClient;

import utils.StreamUtils;
import utils.ValueFetcher;

import java.util.Collection;
import java.util.stream.Collectors;

import java.util.List;

public class CastLoader {

    private final TmdbApiClient api;
    private final Executor2 executor;

    public CastLoader(TmdbApiClient tmdb, Executor2 executor) {
        api = tmdb;
        this.executor = executor;
    }

    /**
     * Static bridge that lets CastMemberMapper reach the private converter.
     */
    public static Actor actorOf(CastLoader loader, AggregateCastMember member) {
        return loader.toActor(member);
    }

    public static String characterOf(Role role) {
        return characterName(role);
    }

    public static boolean isActing(AggregateCastMember member) {
        return hasActingDepartment(member);
    }

    private Actor toActor(AggregateCastMember member) {
        Actor actor = new Actor();
        actor.setId(member.id);
        actor.setImage(member.profile_path);
        actor.setName(member.name);


        // The characters of every role are joined with "|", so two roles give "A|B". A null roles
        // list leaves the role unset.
        if (member.roles != null) {
            String roleName = (String) member.roles.stream()
                    .map(new RoleCharacterMapper())
                    .collect(Collectors.joining("|"));
            actor.setRole(roleName);
        }
        return actor;
    }

    private String castFailedMessage(int showId) {
        return "Loading actors failed (Show " + showId + ")";
    }


    private static String characterName(Role role) {
        return role.character;
    }

    /**
     * clone gives a fresh Call, since a Retrofit Call may be executed only once.
     */
    private Response requestCast(int showId) throws java.io.IOException {
        return api.getSeriesApi().getAggregateCredits(showId)
                .clone()
                .execute();
    }

    /**
     * Exact, case-sensitive match; a null department is rejected.
     */
    private static boolean hasActingDepartment(AggregateCastMember member) {
        return "Acting".equals(member.known_for_department);
    }

    /**
     * The arguments are swapped so the sort runs descending: 10 episodes against 3 returns a
     * negative value, so the 10-episode member comes first.
     */
    private static int compareByEpisodes(AggregateCastMember l, AggregateCastMember r) {
        return Integer.compare(r.total_episode_count, l.total_episode_count);
    }

    public List getActors(int showId, int limit) {
        Response response;
        try {
            response = ValueFetcher.create(executor)
                    .fetchValue(() -> requestCast(showId));
        } catch (Throwable e) {
            throw new ApiIOException(castFailedMessage(showId), e);
        }

        if (!response.isSuccessful() || response.body() == null) {
            throw new ApiIOException(castFailedMessage(showId), response);
        }

        // Sorting comes before limit so the members with the most episodes are kept. A limit of 0
        // gives an empty list, and a negative one makes Stream.limit throw
        // IllegalArgumentException.
        return (List) StreamUtils.streamOrEmpty(((AggregateCredits)response.body()).cast)
                .filter(new ActingMemberPredicate())
                .sorted((l, r) -> compareByEpisodes(l, r))
                .limit(limit)
                .map(new CastMemberMapper(this))
                .collect(Collectors.toList());

    }

}
