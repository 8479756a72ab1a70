/*
 * Finds the actor, poster and backdrop images that have a source URL but are absent from the image
 * cache, and starts a background download for each on a private four-thread pool. Package-level
 * Predicate and Function classes reach the private checks and task starters through public static
 * bridge methods. Each build call resets the success and error counters, and the listeners on each
 * task increment them as downloads finish. syncImageCache prunes cached files against the show and
 * actor repositories.
 */
package services;

import android.content.Context;
import android.graphics.Bitmap;

import app.images.ImageCache;
import app.images.ImageUtils;
import app.settings.PreferenceUtils;
import com.allenix.showtracker2.model.Actor;
import com.allenix.showtracker2.model.show.Show;

import data.repository.ActorRepository;
import data.repository.ShowRepository;

import java.util.Collection;
import java.util.stream.Collectors;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ImageDownloader {
    private final ImageCache imageCache;
    private final ShowRepository showRepository;
    private final ActorRepository actorRepository;
    /**
     * Shared by every download task of this instance and separate from the AsyncRunner pool, so at
     * most four downloads run at once here.
     */
    private final Executor executor = Executors.newFixedThreadPool(4);
    /**
     * Reset by each build call and bumped by task listeners, so the counts cover only the latest
     * batch of tasks.
     */
    private int errorCount = 0;
    private int successCount = 0;

    public ImageDownloader(ImageCache imageCache, ShowRepository showRepository, ActorRepository actorRepository) {
        this.imageCache = imageCache;
        this.showRepository = showRepository;
        this.actorRepository = actorRepository;
    }

    /**
     * The cache check runs first, so a cached poster returns false without looking at the path. A
     * missing poster with a null or empty path also returns false.
     */
    private boolean isPosterNeeded(Show show) {
        return !imageCache.hasPoster(show.getId()) && isNonEmpty(show.getPoster());
    }

    private boolean isBackdropNeeded(Show show) {
        return !imageCache.hasFanart(show.getId()) && isNonEmpty(show.getBackdrop());
    }

    /**
     * Null and "" both count as empty; a whitespace-only string such as " " counts as non-empty.
     */
    private boolean isNonEmpty(String value) {
        return value != null && !value.equals("");
    }

    private List findActorsNeedingImages(int showId) {
        // Keeps actors with a non-empty image URL, then applies ActorMissingFilter, in that order.
        return (List) actorRepository.getShowActors(showId).stream().
                filter(new ActorHasImageFilter(this)).
                filter(new ActorMissingFilter(this)).
                collect(Collectors.toList());
    }

    // Deletes cached images whose actors or shows are no longer stored.
    public void syncImageCache() {
        // The three sets come straight from the cache, and the removeAll calls below change them
        // in place.
        Set actorIds = imageCache.getActorIds();
        Set posterIds = imageCache.getPosterIds();
        Set fanartIds = imageCache.getFanartIds();
        // The actor ids to delete are exactly those filterNewActorIds returns for the cached actor
        // ids.
        Set newActorIds = actorRepository.filterNewActorIds(actorIds);
        // After removeAll, only cached ids that getMigratedShowIds did not return remain. For
        // example, cached posters {1,2,3} with {1,3} returned leaves {2} to delete.
        posterIds.removeAll(showRepository.getMigratedShowIds(posterIds));
        fanartIds.removeAll(showRepository.getMigratedShowIds(fanartIds));

        imageCache.deleteActors(newActorIds);
        imageCache.deletePosters(posterIds);
        imageCache.deleteFanarts(fanartIds);
    }

    /**
     * Short-circuits: the actor repository query runs only when neither the poster nor the
     * backdrop is needed and actor images are enabled.
     */
    public boolean needsImageDownload(Context context, Show show) {
        return isPosterNeeded(show) || isBackdropNeeded(show)
                || (PreferenceUtils.isStoreActorImages(context)
                && !findActorsNeedingImages(show.getId()).isEmpty());
    }

    /**
     * Tasks.call submits each download as soon as it is mapped, so the returned list holds tasks
     * that are already running. Actor tasks come first, then posters, then backdrops.
     */
    public List buildFullImageTasks(Context context) {
        errorCount = 0;
        successCount = 0;
        List tasks = new ArrayList();

        if (PreferenceUtils.isStoreActorImages(context)) {
            List actorTasks = (List) actorRepository.getAllActors().stream().
                    filter(new ActorImageUrlFilter(this)).
                    filter(new ActorNotCachedFilter(this)).
                    map(new ActorImageTaskMapper(this)).
                    collect(Collectors.toList());
            tasks.addAll(actorTasks);
        }

        // Each show needs a non-empty poster path and no cached poster before a task is mapped for
        // it.
        List posterTasks = (List) showRepository.getAllShows().stream().
                filter(new ShowHasPosterFilter(this)).
                filter(new ShowPosterMissingFilter(this)).
                map(new ShowPosterTaskMapper(this)).
                collect(Collectors.toList());
        tasks.addAll(posterTasks);

        // Reads all shows a second time so backdrops get their own filter chain, independent of
        // the poster pass.
        List backdropTasks = (List) showRepository.getAllShows().stream().
                filter(new ShowHasBackdropFilter(this)).
                filter(new ShowBackdropMissingFilter(this)).
                map(new ShowBackdropTaskMapper(this)).
                collect(Collectors.toList());
        tasks.addAll(backdropTasks);
        return tasks;
    }

    /**
     * Same as the full build but limited to one show: its actors from findActorsNeedingImages plus
     * its own poster and backdrop checks.
     */
    public List buildShowImageTasks(Context context, int showId) {
        errorCount = 0;
        successCount = 0;
        List tasks = new ArrayList();

        if (PreferenceUtils.isStoreActorImages(context)) {
            List actorTasks = (List) findActorsNeedingImages(showId).stream().
                    map(new ActorImageTaskMapper(this)).
                    collect(Collectors.toList());
            tasks.addAll(actorTasks);
        }

        // The show is fetched once and reused for both checks.
        Show show = showRepository.getShow(showId);
        if (isPosterNeeded(show)) {
            tasks.add(startPosterTask(show));
        }
        if (isBackdropNeeded(show)) {
            tasks.add(startBackdropTask(show));
        }
        return tasks;
    }

    /**
     * Listeners added without an executor run on the main thread. A thrown exception counts as an
     * error and a normal return counts as a success.
     */
    private Task startActorImageTask(Actor actor) {
        return Tasks.call(executor, () -> downloadActorImage(actor)).
                addOnFailureListener(this::countActorError).
                addOnSuccessListener(this::countActorSuccess);
    }

    private Task startPosterTask(Show show) {
        return Tasks.call(executor, () -> downloadPoster(show)).
                addOnFailureListener(this::countPosterError).
                addOnSuccessListener(this::countPosterSuccess);
    }

    private Task startBackdropTask(Show show) {
        return Tasks.call(executor, () -> downloadBackdrop(show)).
                addOnFailureListener(this::countBackdropError).
                addOnSuccessListener(this::countBackdropSuccess);
    }

    /**
     * hasActorImageUrl and hasActorImage do the same check, as do isActorNotCached and
     * isActorMissing; each pair backs a different filter class.
     */
    private boolean hasActorImageUrl(Actor a) { return isNonEmpty(a.getImage()); }
    private boolean isActorNotCached(Actor a) { return !imageCache.hasActor(a.getId()); }
    private boolean hasPosterUrl(Show s) { return isNonEmpty(s.getPoster()); }
    private boolean isPosterNotCached(Show s) { return !imageCache.hasPoster(s.getId()); }
    private boolean hasBackdropUrl(Show s) { return isNonEmpty(s.getBackdrop()); }
    private boolean isBackdropNotCached(Show s) { return !imageCache.hasFanart(s.getId()); }
    private boolean hasActorImage(Actor a) { return isNonEmpty(a.getImage()); }
    private boolean isActorMissing(Actor a) { return !imageCache.hasActor(a.getId()); }

    /**
     * These static bridges exist so the package's filter and mapper classes can call the private
     * methods above with an explicit instance.
     */
    public static Task posterTask(ImageDownloader downloader, Show show) { return downloader.startPosterTask(show); }
    public static Task actorImageTask(ImageDownloader downloader, Actor actor) { return downloader.startActorImageTask(actor); }
    public static boolean isBackdropMissing(ImageDownloader downloader, Show show) { return downloader.isBackdropNotCached(show); }
    public static boolean actorHasImageUrl(ImageDownloader downloader, Actor actor) { return downloader.hasActorImageUrl(actor); }
    public static boolean actorHasImage(ImageDownloader downloader, Actor actor) { return downloader.hasActorImage(actor); }
    public static boolean isActorNotCachedStatic(ImageDownloader downloader, Actor actor) { return downloader.isActorNotCached(actor); }
    public static Task backdropTask(ImageDownloader downloader, Show show) { return downloader.startBackdropTask(show); }
    public static boolean showHasBackdropUrl(ImageDownloader downloader, Show show) { return downloader.hasBackdropUrl(show); }
    public static boolean isActorMissingStatic(ImageDownloader downloader, Actor actor) { return downloader.isActorMissing(actor); }
    public static boolean showHasPosterUrl(ImageDownloader downloader, Show show) { return downloader.hasPosterUrl(show); }
    public static boolean isPosterNotCachedStatic(ImageDownloader downloader, Show show) { return downloader.isPosterNotCached(show); }

    /**
     * A null bitmap becomes a FileNotFoundException, so the task fails and errorCount rises
     * instead of a null being cached.
     */
    private Object downloadActorImage(Actor actor) throws FileNotFoundException {
        Bitmap bitmap = ImageUtils.fetchActorBitmap(actor.getImage());
        if (bitmap == null) throw new FileNotFoundException("Image not found.");
        imageCache.putActor(bitmap, actor.getId());
        return null;
    }

    /**
     * Static, so it stores through ImageCache.getInstance() rather than this instance's imageCache
     * field; the backdrop download does the same.
     */
    private static Object downloadPoster(Show show) throws FileNotFoundException {
        Bitmap bitmap = ImageUtils.fetchPosterBitmap(show.getPoster());
        if (bitmap == null) throw new FileNotFoundException("Image not found.");
        ImageCache.getInstance().putPoster(bitmap, show.getId());
        return null;
    }

    private static Object downloadBackdrop(Show show) throws FileNotFoundException {
        Bitmap bitmap = ImageUtils.fetchBackdropBitmap(show.getBackdrop());
        if (bitmap == null) throw new FileNotFoundException("Image not found.");
        ImageCache.getInstance().putFanart(bitmap, show.getId());
        return null;
    }

    private void countActorError(Exception e) { errorCount++; }
    private void countActorSuccess(Object result) { successCount++; }
    private void countPosterError(Exception e) { errorCount++; }
    private void countPosterSuccess(Object result) { successCount++; }
    private void countBackdropError(Exception e) { errorCount++; }
    private void countBackdropSuccess(Object result) { successCount++; }

    /**
     * Only meaningful once the tasks from the last build call have finished, since the listeners
     * update it as downloads complete.
     */
    public int getSuccessCount() { return successCount; }
}
