/*
 * Works out how a show's stored cast must change. It fetches a capped list of actors through
 * TmdbApi and reads the actor ids already stored for the show from ActorRepository. Fetched actors
 * whose id is stored become updates, the others become additions, and stored ids not produced by
 * the fetch become removals. buildCastUpdateFor limits additions and updates to actor ids taken
 * from CastChange items. The static helpers are the tests the small predicate classes delegate to
 * when used as stream filters.
 */
package showupdate;

import app.settings.AppPreferences;
import data.repository.ActorRepository;
import com.allenix.showtracker2.model.Actor;
import show.changes.CastChange;
import show.changes.Change;
import tmdb.TmdbApi;

import java.util.Collection;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CastUpdater {
    private final TmdbApi tmdbApi;
    private final ActorRepository showStore;
    private final AppPreferences settings;

    public CastUpdater(TmdbApi tmdbApi, ActorRepository actorRepository, AppPreferences appPreferences) {
        this.tmdbApi = tmdbApi;
        this.showStore = actorRepository;
        this.settings = appPreferences;
    }

    // Entry points used by the predicate and mapper classes of this package.
    public static CastChange asCastChange(Change change) {
        return toCastChange(change);
    }

    /**
     * True exactly when the change is a CastChange instance; SeasonItemPredicate relies on this
     * test to pick cast changes.
     */
    public static boolean isSeasonItem(Change change) {
        return isCastChange(change);
    }

    public static boolean isActorNotInSet(Set set, Actor actor) {
        return actorNotInSet(set, actor);
    }

    public static boolean isIdNotInSet(Set set, Integer id) {
        return idNotInSet(set, id);
    }

    public static boolean isActorInSet(Set set, Actor actor) {
        return actorInSet(set, actor);
    }

    public static boolean isActorIdInSet(Set set, Actor actor) {
        return actorIdInSet(set, actor);
    }

    /**
     * The actor must be non-null, because getId is called on it before the set lookup.
     */
    private static boolean actorNotInSet(Set set, Actor actor) {
        return !set.contains(actor.getId());
    }

    private static boolean idNotInSet(Set set, Integer id) {
        return !set.contains(id);
    }

    private static boolean actorInSet(Set set, Actor actor) {
        return set.contains(actor.getId());
    }

    private static boolean isCastChange(Change change) {
        return change instanceof CastChange;
    }

    private static CastChange toCastChange(Change change) {
        return (CastChange) change;
    }

    private static boolean actorIdInSet(Set set, Actor actor) {
        return set.contains(actor.getId());
    }

    public ShowCastUpdateResult buildCastUpdate(int showId) {
        // The actor limit from AppPreferences is read on every call, so a changed preference takes
        // effect on the next update.
        List<Actor> seasonActors = this.tmdbApi.getSeasonEpisodes(showId, this.settings.getActorLimit());
        Set<Integer> existingActorIds = this.showStore.getShowActorIds(showId);
        Set<Integer> actorIdsToRemove = collectIdsToRemove(seasonActors, existingActorIds);
        // Example: fetched actor ids 1, 2 and 3 with stored ids {2, 3, 4} give updates for actors
        // 2 and 3 and an addition for actor 1; both lists keep the fetch order.
        List<Actor> actorsToUpdate = selectActorsIn(seasonActors, existingActorIds);
        List<Actor> actorsToAdd = selectActorsNotIn(seasonActors, existingActorIds);
        return new ShowCastUpdateResult(actorsToUpdate, actorsToAdd, actorIdsToRemove);
    }

    private List<Actor> selectActorsNotIn(List<Actor> actors, Set<Integer> actorIds) {
        return (List) actors.stream().filter(new ActorNotInSetPredicate(actorIds)).collect(Collectors.toList());
    }

    private Set<Integer> collectIdsToRemove(List<Actor> seasonActors, Set<Integer> existingActorIds) {
        // The fetched actors are first reduced to a set of the values ActorIdMapper gives. Each
        // stored id can then be tested with one contains call instead of a scan of the list.
        Set<Integer> seasonActorIds = (Set) seasonActors.stream().map(new ActorIdMapper()).collect(Collectors.toSet());
        // Stored ids with no match in that set are returned for removal. In the example above,
        // this leaves {4}.
        return (Set) existingActorIds.stream().filter(new IntegerNotInSetPredicate(seasonActorIds)).collect(Collectors.toSet());
    }

    private List<Actor> selectActorsIn(List<Actor> actors, Set<Integer> actorIds) {
        return (List) actors.stream().filter(new ActorInSetPredicate(actorIds)).collect(Collectors.toList());
    }

    /**
     * Works like buildCastUpdate, but only actors whose ids come from the CastChange items in
     * changeItems are considered for addition or update.
     */
    public ShowCastUpdateResult buildCastUpdateFor(int showId, Set<Change> changeItems) {
        Set<CastChange> seasonIds = collectSeasonIds(changeItems);
        // With no CastChange in the set, nothing is fetched or read, and the result holds three
        // new empty collections.
        if (seasonIds.isEmpty()) {
            return new ShowCastUpdateResult(new ArrayList(), new ArrayList(), new HashSet());
        }
        // CastChangeActorIdMapper turns each cast change into an id; repeated ids collapse in the
        // set.
        Set<Integer> actorIdsToRetrieve = collectIds(seasonIds);
        List<Actor> seasonActors = this.tmdbApi.getSeasonEpisodes(showId, this.settings.getActorLimit());
        Set<Integer> existingActorIds = this.showStore.getShowActorIds(showId);
        // Only fetched actors whose id was named by a change are kept. A changed id that the fetch
        // did not return produces nothing.
        List<Actor> actorsToProcess = (List) seasonActors.stream().filter(new ActorIdInSetPredicate(actorIdsToRetrieve)).collect(Collectors.toList());
        // Removals are computed from the whole fetched list, not from actorsToProcess. A stored
        // actor is therefore removed only when the fetch lacks it entirely.
        Set<Integer> actorsToRemove = collectIdsToRemove(seasonActors, existingActorIds);
        List<Actor> actorsToUpdate = selectActorsIn(actorsToProcess, existingActorIds);
        List<Actor> actorsToAdd = selectActorsNotIn(actorsToProcess, existingActorIds);
        return new ShowCastUpdateResult(actorsToUpdate, actorsToAdd, actorsToRemove);
    }

    private Set<Integer> collectIds(Set<CastChange> seasonIds) {
        return (Set) seasonIds.stream().map(new CastChangeActorIdMapper()).collect(Collectors.toSet());
    }

    private Set<CastChange> collectSeasonIds(Set<Change> changeItems) {
        // SeasonItemPredicate keeps only CastChange instances, so only those reach
        // CastChangeMapper.
        return (Set) changeItems.stream().filter(new SeasonItemPredicate()).map(new CastChangeMapper()).collect(Collectors.toSet());
    }
}
