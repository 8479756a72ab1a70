/*
 * Wraps the Trakt users API for the four list operations the watchlists need: create a list, read
 * its shows, read all lists, and add or remove shows. Each request goes through fetch, which runs
 * the Retrofit call on a ValueFetcher built over the shared Executor2 and converts anything it
 * throws into a TraktIOException. Each public method then checks the HTTP status, and those that
 * read the body also check it for null before casting it to the expected entity type. The show id
 * sets are turned into request bodies by SyncItemFactory.fromItems.
 */
package bratelio;

import com.allenix.showtracker2.features.watchlist.Watchlist;
import com.allenix.showtracker2.traktapi.ListAction;
import com.allenix.showtracker2.traktapi.TraktAuthClient;
import com.allenix.showtracker2.traktapi.TraktIOException;
import com.allenix.showtracker2.traktapi.TraktInvalidDataException;
import com.uwetrottmann.trakt5.entities.ListEntry;
import com.uwetrottmann.trakt5.entities.SyncResponse;
import com.uwetrottmann.trakt5.entities.SyncStats;
import com.uwetrottmann.trakt5.entities.TraktList;
import com.uwetrottmann.trakt5.entities.UserSlug;
import com.uwetrottmann.trakt5.enums.ListPrivacy;

import app.trakt.TraktWatchlist;
import execution.Executor2;
import net.jodah.failsafe.function.CheckedSupplier;
import retrofit2.Response;
import sync.SyncItemFactory;
import utils.ValueFetcher;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Reads and writes the user's Trakt lists that mirror the app's watchlists. Shows are identified by
 * their TMDB ids. Transport or HTTP failures become TraktIOException, unusable bodies
 * TraktInvalidDataException.
 */
public class TraktListClient {
    private final TraktAuthClient traktApi;
    /**
     * Passed to a new ValueFetcher on every fetch.
     */
    private final Executor2 cache;

    public TraktListClient(TraktAuthClient authApi, Executor2 cache) {
        this.traktApi = authApi;
        this.cache = cache;
    }

    private String listError(String action, String details) {
        // For example, action "load Trakt lists" and details "timeout" give "Failed to load Trakt
        // lists (timeout)"; a null message shows as "null".
        return "Failed to " + action + " (" + details + ")";
    }

    private Response fetch(String action, CheckedSupplier<Response> task) throws TraktIOException {
        try {
            // Catching Throwable means runtime exceptions and errors from the call also become
            // TraktIOException; only the message is carried into it.
            return ValueFetcher.create(cache).fetchValue(task);
        } catch (Throwable e) {
            throw new TraktIOException(listError(action, e.getMessage()));
        }
    }

    /**
     * Creates the private Trakt list for the watchlist, titled with its Trakt title, and returns it.
     */
    public TraktWatchlist fetchWatchlist(String username, Watchlist watchlist) throws TraktIOException, TraktInvalidDataException {
        // The watchlist's Trakt title serves both as the list name and in the failure text.
        TraktList newList = new TraktList()
                .name(watchlist.getTraktTitle())
                .privacy(ListPrivacy.PRIVATE);
        Response response = fetch("create Trakt list " + watchlist.getTraktTitle(),
                () -> traktApi.users().createList(new UserSlug(username), newList).execute());
        if (!response.isSuccessful()) {
            // A non-success status is reported with its code and the CREATE action.
            throw new TraktIOException(response.code(), ListAction.CREATE);
        }
        return TraktWatchlist.fromTraktList((TraktList) response.body());
    }

    /**
     * TMDB ids of the shows on the list; other entries (movies, episodes, shows without a TMDB id)
     * are skipped.
     */
    public Set<Integer> fetchCollection(String username, TraktWatchlist list) throws TraktIOException, TraktInvalidDataException {
        Response response = fetch("load Trakt list " + list.getTitle(),
                () -> traktApi.users().listItems(new UserSlug(username), String.valueOf(list.getTraktId()), null).execute());
        if (!response.isSuccessful()) {
            throw new TraktIOException(response.code());
        }
        if (response.body() == null) {
            // A successful status with no body is treated as bad data, not as an empty list.
            throw new TraktInvalidDataException();
        }
        // A set, so a show that appears twice on the list yields one id, and no order is kept.
        Set<Integer> showIds = new HashSet<>();
        for (ListEntry entry : (List<ListEntry>) response.body()) {
            // The checks stop at the first null, so reading the tmdb id never dereferences a
            // missing show or ids object.
            if (entry.show != null && entry.show.ids != null && entry.show.ids.tmdb != null) {
                showIds.add(entry.show.ids.tmdb);
            }
        }
        return showIds;
    }

    /**
     * All lists of the user.
     */
    public List<TraktWatchlist> fetchUserLists(String username) throws TraktIOException, TraktInvalidDataException {
        Response response = fetch("load Trakt lists",
                () -> traktApi.users().lists(new UserSlug(username)).execute());
        if (!response.isSuccessful()) {
            throw new TraktIOException(response.code());
        }
        if (response.body() == null) {
            throw new TraktInvalidDataException();
        }
        List<TraktWatchlist> lists = new ArrayList<>();
        for (TraktList traktList : (List<TraktList>) response.body()) {
            // One TraktWatchlist per list, in the order Trakt returned them.
            lists.add(TraktWatchlist.fromTraktList(traktList));
        }
        return lists;
    }

    /**
     * Removes the shows from the list and returns how many Trakt reports as deleted (0 when it
     * reports none).
     */
    public int syncList(String username, TraktWatchlist list, Set<Integer> showIds) throws TraktIOException, TraktInvalidDataException {
        Response response = fetch("remove shows from Trakt list " + list.getTitle(),
                () -> traktApi.users().deleteListItems(new UserSlug(username), String.valueOf(list.getTraktId()),
                        SyncItemFactory.fromItems(showIds)).execute());
        if (!response.isSuccessful()) {
            throw new TraktIOException(response.code());
        }
        if (response.body() == null) {
            throw new TraktInvalidDataException();
        }
        SyncStats deleted = ((SyncResponse) response.body()).deleted;
        // For example, deleted.shows of 3 returns 3; a missing stats object or a null show count
        // returns 0.
        return deleted == null || deleted.shows == null ? 0 : deleted.shows;
    }

    /**
     * Adds the shows to the list; the response body is not read.
     */
    public void addItemsToList(String username, TraktWatchlist list, Set<Integer> showIds) throws TraktIOException {
        Response response = fetch("add shows to Trakt list " + list.getTitle(),
                () -> traktApi.users().addListItems(new UserSlug(username), String.valueOf(list.getTraktId()),
                        SyncItemFactory.fromItems(showIds)).execute());
        if (!response.isSuccessful()) {
            // Only a non-success status is checked; a successful reply ends the call.
            throw new TraktIOException(response.code(), ListAction.ADD);
        }
    }
}
