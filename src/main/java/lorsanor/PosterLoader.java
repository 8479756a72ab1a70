/*
 * Fetches a show's posters from TMDB's TV images endpoint and builds image URLs for them.
 * getPosters runs the request through a ValueFetcher on the executor and throws ApiIOException for
 * any failure or empty body. It maps each poster through PosterMapper into a PosterImage holding
 * its path and rating. The static URL builders join the configured image server, a size segment
 * and that path.
 */
package lorsanor;

import com.uwetrottmann.tmdb2.entities.Image;
import com.uwetrottmann.tmdb2.entities.Images;
import com.allenix.showtracker2.tmdbapi.ApiIOException;
import com.allenix.showtracker2.tmdbapi.dtos.PosterImage;

import execution.Executor2;

import retrofit2.Response;

import tmdb2.TmdbApiClient;

import utils.StreamUtils;
import utils.ValueFetcher;

import java.util.stream.Collectors;

import java.util.List;

public class PosterLoader {

    private final TmdbApiClient api;
    private final Executor2 executor;

    public PosterLoader(TmdbApiClient tmdbService, Executor2 executor) {
        api = tmdbService;
        this.executor = executor;
    }

    public static PosterImage posterImageOf(PosterLoader loader, Image image) {
        return loader.toPosterImage(image);
    }

    private PosterImage toPosterImage(Image image) {
        PosterImage poster = new PosterImage();
        poster.setPath(image.file_path);
        poster.setRating(image.vote_average);
        return poster;
    }

    /** The image server's address: the setting showtracker.tmdb.images, by default TMDB's own. */
    private static String imageServer() {
        // The property is read on every call, so changing it affects all later URLs.
        return System.getProperty("showtracker.tmdb.images", "https://image.tmdb.org");
    }

    /**
     * The path is appended as is, so it must carry its leading slash. Widths grow from w185 here
     * through w342 and w780 to the original size.
     */
    public static String thumbUrl(String url) {
        return imageServer() + "/t/p/w185" + url;
    }

    public static String largeUrl(String url) {
        return imageServer() + "/t/p/w780" + url;
    }

    private String posterFailedMessage(int showId) {
        return "Loading posters failed (Show " + showId + ")";
    }

    public static String mediumUrl(String url) {
        return imageServer() + "/t/p/w342" + url;
    }

    public static String originalUrl(String url) {
        return imageServer() + "/t/p/original" + url;
    }

    private Response requestImages(int showId) throws java.io.IOException {
        // clone gives a fresh Call because a Retrofit Call runs only once; images are requested
        // with the language "en".
        return api.tvService().images(showId, "en").clone().execute();
    }

    public List getPosters(int showId) {
        Response response;
        try {
            response = ValueFetcher.create(executor)
                    .fetchValue(() -> requestImages(showId));
        } catch (Throwable e) {
            throw new ApiIOException(posterFailedMessage(showId), e);
        }

        if (!response.isSuccessful() || response.body() == null) {
            throw new ApiIOException(posterFailedMessage(showId), response);
        }

        // An empty posters list gives an empty result list.
        List result = (List) StreamUtils.streamOrEmpty(((Images)response.body()).posters)
                .map(new PosterMapper(this))
                .collect(Collectors.toList());

            return result;
    }
}
