/*
 * Stores downloaded actor, fanart and poster images as JPEG files in the app's internal files
 * directory, one file per numeric id, named by prefix plus id plus .jpg. Saving, renaming,
 * deleting and existence checks all build their paths through getCacheFile, so each gives false,
 * null or a logged no-op when the directory can't be obtained or created. The id listings scan the
 * same directory with the three patterns. The size factories turn dimension resources, dp values
 * or the screen width into pixel sizes that the loaders resize to.
 */
package app.images;

import android.graphics.Bitmap;
import android.util.Log;
import android.util.TypedValue;

import com.allenix.showtracker2.App;
import com.allenix.showtracker2.R;

import utils.DisplayUtils;
import utils.StreamUtils;

import java.util.stream.Collectors;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageCache {

    private static final String TAG = "h";

    /**
     * These are filename prefixes, not file extensions: getCacheFile puts one before the id, so
     * poster id 42 becomes poster_42.jpg.
     */
    private static final String actorExtension = "actor_";
    private static final String fanartExtension = "fanart_";
    private static final String posterExtension = "poster_";

    /**
     * These are applied with matches() to whole file names, and group 1 captures the digits after
     * the prefix, so poster_42.jpg yields 42.
     */
    private static final Pattern actorPattern = Pattern.compile(actorExtension + "(\\d*).jpg");
    private static final Pattern posterPattern = Pattern.compile(posterExtension + "(\\d*).jpg");
    private static final Pattern fanartPattern = Pattern.compile(fanartExtension + "(\\d*).jpg");

    /**
     * Created by getInstance on first use and then shared; the class has no instance fields, so
     * the one instance carries no state.
     */
    private static ImageCache instance = null;

    private static Matcher createMatcher(Pattern pattern, File file) {
        return pattern.matcher(file.getName());
    }

    /**
     * Reading group 1 is only valid after matches() has succeeded on this matcher, which the id
     * stream ensures by filtering with MatchesPredicate first.
     */
    private static String extractId(Matcher matcher) {
        return matcher.group(1);
    }

    /**
     * Renames the source file to the cache path for toId under the given prefix; returns false
     * when the directory is unavailable or the rename fails.
     */
    private boolean moveToCache(File from, int toId, String extension) {
        File to = getCacheFile(toId, extension);
        if (to != null) return from.renameTo(to);
        else return false;
    }

    /**
     * Writes the bitmap as JPEG at quality 100 to prefix+id.jpg, truncating any existing file of
     * that name; failures are only logged, so callers get no signal that the write failed.
     */
    private void saveBitmap(Bitmap bitmap, int id, String extension) {
        File pictureFile = getCacheFile(id, extension);
        if (pictureFile == null) {
            Log.d(TAG, "Error creating media file, check storage permissions");
            return;
        }

        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            Log.d(TAG, "Actor image " + extension + id + " saved");
        } catch (FileNotFoundException e) {
            Log.d(TAG, "File not found: " + e.getMessage());
        } catch (IOException e) {
            Log.d(TAG, "Error accessing file: " + e.getMessage());
        }
    }

    // Collects the ids of all cached files whose names match the pattern
    private Set listIdsMatching(Pattern pattern) {
        // Each file name in the directory becomes a matcher, and names that don't fully match are
        // dropped. Null groups are dropped too, and the remaining digit strings pass through
        // ParseIdFunction before collection into a set, so a repeated id appears once.
        return (Set) StreamUtils
                .arrayStreamOrEmpty(App.getAppContext().getFilesDir().listFiles())
                .map(new PatternMatcherFunction(pattern))
                .filter(new MatchesPredicate())
                .map(new MatcherIdFunction())
                .filter(new NonNullStringPredicate())
                .map(new ParseIdFunction())
                .collect(Collectors.toSet());
    }

    /**
     * Public entry point that PatternMatcherFunction uses to build a matcher over a file's name.
     */
    public static Matcher matchFile(Pattern pattern, File file) {
        return createMatcher(pattern, file);
    }

    /**
     * Public form of extractId, with the same precondition that the matcher has already matched.
     */
    public static String groupId(Matcher matcher) {
        return extractId(matcher);
    }

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static ImageCache getInstance() {
        if (instance == null) {
            instance = new ImageCache();
        }
        return instance;
    }

    @SuppressWarnings("ConstantConditions")
    private File getCacheFile(int id, String extension) {
        File path = App.getAppContext().getFilesDir();
        if (path == null) return null;
        if (!path.exists()) {
            if (!path.mkdir()) return null;
        }
        return new File(path, extension + id + ".jpg");
    }

    /**
     * Scales dp by the display density and rounds, e.g. 60 dp at density 2.0 gives 120 px.
     */
    private int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, App.getAppContext().getResources()
                .getDisplayMetrics()));
    }

    /**
     * getDimension already returns pixels for the current density, and the int cast drops the
     * fraction rather than rounding.
     */
    public ImageSize createSmallPosterSize() {
        ImageSize size = new ImageSize();
        size.setWidth((int) App.getAppContext().getResources()
                .getDimension(R.dimen.list_small_show_poster_width));
        size.setHeight((int) App.getAppContext().getResources()
                .getDimension(R.dimen.list_small_show_poster_height));
        return size;
    }

    /**
     * Uses 90 dp on tablets and 60 dp otherwise; with getPosterHeight's 132 and 88 dp, both give
     * about 1.47 height per unit of width.
     */
    public int getPosterWidth() {
        boolean tablet = DisplayUtils.isTablet();
        int dp = tablet ? 90 : 60;
        return dpToPx(dp);
    }

    /**
     * Renames the cached fanart from one id to another; whether the rename worked is discarded.
     */
    public void moveFanart(int fromId, int toId) {
        moveToCache(getFanartFile(fromId), toId, "fanart_");
    }

    public void movePoster(int fromId, int toId) {
        moveToCache(getPosterFile(fromId), toId, "poster_");
    }

    /**
     * A null bitmap writes nothing, but the log line still runs.
     */
    public void putActor(Bitmap bitmap, int id) {
        if (bitmap != null) saveBitmap(bitmap, id, actorExtension);
        Log.d(actorExtension, "Put actor " + id);
    }

    public void putFanart(Bitmap bitmap, int id) {
        if (bitmap != null) saveBitmap(bitmap, id, fanartExtension);
        Log.d(TAG, "Put backdrop " + id);
    }

    public void putPoster(Bitmap bitmap, int id) {
        if (bitmap != null) saveBitmap(bitmap, id, posterExtension);
        Log.d(TAG, "Put poster " + id);
    }

    /**
     * Returns false when the directory is unavailable, the file doesn't exist, or deletion fails.
     */
    public boolean deleteActor(int id) {
        Log.d(TAG, "Delete actor " + id);
        File file = getCacheFile(id, actorExtension);
        return file != null && file.delete();
    }

    public void deleteActors(Set ids) {
        // Elements must be Integer, because each is cast and unboxed; per-id results are ignored,
        // so one missing file doesn't stop the loop.
        for (Integer id : (Set<Integer>) ids) {
            deleteActor(id);
        }
    }

    public boolean deleteFanart(int id) {
        Log.d(TAG, "Delete backdrop " + id);
        File file = getCacheFile(id, fanartExtension);
        return file != null && file.delete();
    }

    public void deleteFanarts(Set ids) {
        for (Integer id : (Set<Integer>) ids) {
            deleteFanart(id);
        }
    }

    public boolean deletePoster(int id) {
        Log.d(TAG, "Delete poster " + id);
        File file = getCacheFile(id, posterExtension);
        return file != null && file.delete();
    }

    public void deletePosters(Set ids) {
        for (Integer id : (Set<Integer>) ids) {
            deletePoster(id);
        }
    }

    /**
     * Returns false when the directory is unavailable, which sends ImageLoader to the default
     * drawable.
     */
    public boolean hasActor(int id) {
        File file = getCacheFile(id, actorExtension);
        return file != null && file.exists();
    }

    public boolean hasFanart(int backdropId) {
        File file = getCacheFile(backdropId, fanartExtension);
        return file != null && file.exists();
    }

    public boolean hasPoster(int posterId) {
        File file = getCacheFile(posterId, posterExtension);
        return file != null && file.exists();
    }

    public File getActorFile(int id) {
        return getCacheFile(id, actorExtension);
    }

    public ImageSize createActorSize() {
        ImageSize size = new ImageSize();
        size.setWidth((int) App.getAppContext().getResources()
                .getDimension(R.dimen.list_actor_width));
        size.setHeight((int) App.getAppContext().getResources()
                .getDimension(R.dimen.list_actor_height));
        return size;
    }

    /**
     * The directory is rescanned on every call; nothing is kept between calls.
     */
    public Set getActorIds() {
        return listIdsMatching(actorPattern);
    }

    public File getFanartFile(int backdropId) {
        return getCacheFile(backdropId, fanartExtension);
    }

    /**
     * Uses the orientation's screen width at 16:9 (0.5625), capped at 1920x1080; e.g. width 1080
     * gives 1080x607, because the cast truncates 607.5.
     */
    public ImageSize createBackdropSize() {
        ImageSize size = new ImageSize();
        int screenWidth = DisplayUtils.getScreenWidthForOrientation(App.getAppContext());
        if (screenWidth < 1920) {
            size.setWidth(screenWidth);
            size.setHeight((int) (screenWidth * 0.5625f));
        } else {
            size.setWidth(1920);
            size.setHeight(1080);
        }
        return size;
    }

    public Set getFanartIds() {
        return listIdsMatching(fanartPattern);
    }

    public File getPosterFile(int posterId) {
        return getCacheFile(posterId, posterExtension);
    }

    public ImageSize createBigPosterSize() {
        ImageSize size = new ImageSize();
        size.setWidth((int) App.getAppContext().getResources()
                .getDimension(R.dimen.list_big_show_poster_width));
        size.setHeight((int) App.getAppContext().getResources()
                .getDimension(R.dimen.list_big_show_poster_height));
        return size;
    }

    /**
     * Combines the dp-based poster width and height; ImageLoader and ImageUtils use it for cached
     * posters, URL loads and both poster and actor downloads.
     */
    public ImageSize createPosterSize() {
        ImageSize size = new ImageSize();
        size.setWidth(getPosterWidth());
        size.setHeight(getPosterHeight());
        return size;
    }

    public int getPosterHeight() {
        boolean tablet = DisplayUtils.isTablet();
        int dp = tablet ? 132 : 88;
        return dpToPx(dp);
    }

    public Set getPosterIds() {
        return listIdsMatching(posterPattern);
    }

}
