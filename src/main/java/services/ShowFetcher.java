/*
 * Builds a ShowDetails bundle from TmdbApi: the series, the episodes of the chosen seasons, and a
 * limited list of actors. It then adds images as the preferences and the Wi-Fi state allow, and
 * passes the bundle to ShowDataWriter to store. Actor images download on one new thread per actor
 * and are joined through a CountDownLatch. The poster and backdrop are fetched on the calling
 * thread.
 */
package services;

import android.graphics.Bitmap;
import android.util.Log;

import app.images.ImageUtils;
import app.settings.AppPreferences;
import app.settings.PreferenceUtils;
import app.text.TextFormat;
import com.allenix.showtracker2.App;
import com.allenix.showtracker2.model.Actor;
import com.allenix.showtracker2.model.ShowDetails;
import com.allenix.showtracker2.model.episode.Episode;
import com.allenix.showtracker2.model.show.Show;
import com.allenix.showtracker2.tmdbapi.ShowNotFoundException;
import com.allenix.showtracker2.tmdbapi.dtos.SeriesDto;

import tmdb.TmdbApi;

import utils.NetworkUtils;

import java.util.Collection;
import java.util.stream.Collectors;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public class ShowFetcher {
    private final TmdbApi tmdbApi;
    private final ShowDataWriter showWriter;
    private final AppPreferences preferences;

    public ShowFetcher(TmdbApi tmdbApi, ShowDataWriter showWriter, AppPreferences preferences) {
        this.tmdbApi = tmdbApi;
        this.showWriter = showWriter;
        this.preferences = preferences;
    }

    public void fetchAndStore(Integer showId) throws Exception {
        ShowDetails bundle = fetchShowBundle(showId);

        // If the actor downloads are interrupted, attachImages is skipped and the show is still
        // saved without a poster or backdrop.
        try {
            downloadAllImages(bundle);
            attachImages(bundle);
        } catch (InterruptedException e) {
            Log.d(App.appName, "Error fetching images");
        }

        boolean saved = showWriter.saveShowBundle(bundle);
        // A failed save surfaces as a bare Exception with no message.
        if (!saved) {
            throw new Exception();
        }
    }

    public ShowDetails fetchShowBundle(int showId) throws ShowNotFoundException {
        ShowDetails bundle = new ShowDetails();
        SeriesDto dto = tmdbApi.getSeriesDetails(showId);
        Show show = Show.fromDto(dto);
        boolean downloadSpecials = preferences.isDownloadSpecials();
        // Season numbers from the series are filtered by the specials preference before any
        // episode request is made.
        List seasonNums = (List) dto.getSeasons().stream().
                filter(new SeasonFilter(downloadSpecials)).
                collect(Collectors.toList());
        // The episodes come from tmdbApi.saveEpisodes for the kept seasons. The list from
        // getSeasonEpisodes, limited by the actor-limit preference, becomes the actors.
        List episodes = Episode.fromDtos(tmdbApi.saveEpisodes(showId, seasonNums));
        List actors = tmdbApi.getSeasonEpisodes(showId, preferences.getActorLimit());
        bundle.setShow(show);
        bundle.setEpisodes(episodes);
        bundle.setActors(actors);
        return bundle;
    }

    public static boolean shouldIncludeSeason(boolean downloadSpecials, Integer seasonNum) {
        return isSeasonIncluded(downloadSpecials, seasonNum);
    }

    private static boolean isSeasonIncluded(boolean downloadSpecials, Integer seasonNum) {
        // Season 0 is kept only when specials are enabled. For example, season 0 with
        // downloadSpecials false is dropped, while season 3 is always kept.
        return seasonNum != 0 || downloadSpecials;
    }

    public void downloadAllImages(ShowDetails bundle) throws InterruptedException {
        // Requires Wi-Fi when the Wi-Fi-only preference is on, actor storage enabled, and a
        // non-null actor list.
        if ((!PreferenceUtils.isImagesWifiOnly(App.getAppContext())
                || NetworkUtils.isWifiConnected())
                && PreferenceUtils.isStoreActorImages(App.getAppContext())
                && bundle.getActors() != null) {
            downloadActorImages(bundle.getActors(), bundle);
        }
    }

    public void attachImages(ShowDetails bundle) {
        // Uses the same network gate as actor images, but ignores the actor-image preference. An
        // empty path leaves that bitmap unset in the bundle.
        if (!PreferenceUtils.isImagesWifiOnly(App.getAppContext())
                || NetworkUtils.isWifiConnected()) {
            String posterPath = bundle.getShow().getPoster();
            String backdropPath = bundle.getShow().getBackdrop();
            if (posterPath != null && !posterPath.equals("")) {
                Bitmap poster = ImageUtils.fetchPosterBitmap(posterPath);
                bundle.setPoster(poster);
            }
            if (backdropPath != null && !backdropPath.equals("")) {
                Bitmap backdrop = ImageUtils.fetchBackdropBitmap(backdropPath);
                bundle.setBackdrop(backdrop);
            }
        }
    }

    // Downloads actor images on separate threads and waits until all of them are done.
    private void downloadActorImages(List actors, ShowDetails bundle) throws InterruptedException {
        int imageCount = 0;
        for (int i = 0; i < actors.size(); i++) {
            if (TextFormat.isNotEmpty(((Actor) actors.get(i)).getImage())) {
                imageCount++;
            }
        }

        // The latch starts at the number of actors with a non-empty image URL, one count per
        // thread started below.
        CountDownLatch latch = new CountDownLatch(imageCount);
        for (int j = 0; j < actors.size(); j++) {
            String photoUrl = ((Actor) actors.get(j)).getImage();
            int actorId = ((Actor) actors.get(j)).getId();
            if (photoUrl != null && !photoUrl.equals("")) {
                // Each thread writes into the same bundle through cacheBitmap, so several threads
                // call it at once.
                new Thread(() -> downloadImageFile(bundle, photoUrl, actorId, latch)).start();
            }
        }
        // Blocks the caller until every started thread has counted down; with zero images it
        // returns at once.
        latch.await();
    }

    private static void downloadImageFile(ShowDetails bundle, String photoPath,
                                         int actorId, CountDownLatch latch) {
        // countDown sits in finally, so a fetch that throws still releases the latch. A null
        // bitmap is still passed to cacheBitmap.
        try {
            Bitmap bitmap = ImageUtils.fetchActorBitmap(photoPath);
            bundle.cacheBitmap(bitmap, actorId);
        } finally {
            latch.countDown();
        }
    }
}
