/*
 * Looks up the user name and slug of the account behind the Trakt auth client through the user
 * settings endpoint. fetchUser sends the request through a ValueFetcher on the shared executor and
 * turns any thrown error into a TraktIOException. It rejects responses outside the 2xx range by
 * status code and then lets parseUser validate the body into a TraktUser.
 */
package app.bratelio;

import com.uwetrottmann.trakt5.entities.Settings;
import com.allenix.showtracker2.traktapi.TraktAuthClient;
import com.allenix.showtracker2.traktapi.TraktIOException;
import com.allenix.showtracker2.traktapi.TraktInvalidDataException;

import app.trakt.TraktUser;
import execution.Executor2;
import retrofit2.Response;
import utils.ValueFetcher;

public class UserSettingsFetcher {
    private final TraktAuthClient traktApi;
    private final Executor2 cache;

    public UserSettingsFetcher(TraktAuthClient authApi, Executor2 cache) {
        this.traktApi = authApi;
        this.cache = cache;
    }

    private String userError(String details) {
        return "Failed to get user name (" + details + ")";
    }

    private TraktUser parseUser(Response response) throws TraktInvalidDataException {
        // The checks run in order from body to user, username, ids and slug, so short-circuiting
        // stops before a null is dereferenced. A missing slug is as fatal as a missing name.
        if (response.body() == null
                || ((Settings) response.body()).user == null
                || ((Settings) response.body()).user.username == null
                || ((Settings) response.body()).user.ids == null
                || ((Settings) response.body()).user.ids.slug == null
        ) {
            throw new TraktInvalidDataException();
        }

        String user = ((Settings) response.body()).user.username;
        String slug = ((Settings) response.body()).user.ids.slug;
        return new TraktUser(user, slug);
    }

    private Response requestUser() throws java.io.IOException {
        return traktApi.users()
                .settings()
                .execute();
    }

	public TraktUser fetchUser() throws TraktIOException, TraktInvalidDataException {
        Response response;
        try {
            response = ValueFetcher.create(cache).fetchValue(this::requestUser);
        } catch (Throwable e) {
            throw new TraktIOException(userError(e.getMessage()));
        }

        if (!response.isSuccessful()) {
            throw new TraktIOException(response.code());
        }

        return parseUser(response);
    }
}
