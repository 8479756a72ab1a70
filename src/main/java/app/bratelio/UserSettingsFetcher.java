package app.bratelio;

import com.uwetrottmann.trakt5.entities.Settings;
import com.allenix.showtracker2.traktapi.TraktAuthClient;
import com.allenix.showtracker2.traktapi.TraktIOException;
import com.allenix.showtracker2.traktapi.TraktInvalidDataException;

import app.trakt.TraktUser;
import executors.Executor2;
import qf.c0_2;
import utils.ValueFetcher;

/**
 * Fetches the signed-in Trakt user's name and slug.
 */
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

    private TraktUser parseUser(c0_2 response) throws TraktInvalidDataException {
        // Every level down to username and slug must be non-null. A partial body is invalid data,
        // never a partial user.
        if (response.a() == null
                || ((Settings) response.a()).user == null
                || ((Settings) response.a()).user.username == null
                || ((Settings) response.a()).user.ids == null
                || ((Settings) response.a()).user.ids.slug == null
        ) {
            throw new TraktInvalidDataException();
        }

        String user = ((Settings) response.a()).user.username;
        String slug = ((Settings) response.a()).user.ids.slug;
        return new TraktUser(user, slug);
    }

    private c0_2 requestUser() {
        return traktApi.q()
                .g()
                .e();
    }

	/**
	 * Transport failures and non-success responses become TraktIOException; an incomplete body
	 * becomes TraktInvalidDataException.
	 */
	public TraktUser fetchUser() throws TraktIOException, TraktInvalidDataException {
        c0_2 response;
        try {
            response = ValueFetcher.create(cache).fetch(this::requestUser);
        } catch (Throwable e) {
            throw new TraktIOException(userError(e.getMessage()));
        }

        if (!response.f()) {
            throw new TraktIOException(response.b());
        }

        return parseUser(response);
    }
}
