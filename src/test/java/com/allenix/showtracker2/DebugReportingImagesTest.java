/*
 * Covers the hidden debug screen, crash reporting from a failing worker, and the poster and fanart
 * files written when a show is fetched, all under Robolectric. fetch enqueues FetchShowWorker for
 * a show id and waits until WorkManager reports a finished state, which the tests compare with
 * SUCCEEDED or FAILED. Crash reports are checked through ShadowLog entries under the
 * FirebaseCrashlytics tag, and images through files in the app's files directory and the bitmap an
 * ImageView ends up showing.
 */
package com.allenix.showtracker2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.WifiManager;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.allenix.showtracker2.activity.MainActivity;
import com.allenix.showtracker2.features.debug.DebugActivity;
import com.allenix.showtracker2.tmdbapi.ApiIOException;
import com.allenix.showtracker2.worker.FetchShowWorker;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import standins.TmdbServer;

/**
 * The hidden debug screen (X1), crash reporting from a worker (I3), and images stored as files and
 * shown from them (I4), with the Wi-Fi-only rule.
 */
public class DebugReportingImagesTest extends AppTestCase {

    @Before
    public void installed() {
        startedBefore();
    }

    /**
     * isFinished is true for SUCCEEDED, FAILED and CANCELLED; the state is read once more after
     * the wait to return it.
     */
    private WorkInfo.State fetch(int showId) throws Exception {
        UUID work = FetchShowWorker.enqueueFetch(showId);
        await(() -> state(work).isFinished());
        return state(work);
    }

    private WorkInfo.State state(UUID work) {
        try {
            // get() blocks on the WorkInfo future; its checked exceptions are wrapped so the
            // method can run inside an await lambda.
            return WorkManager.getInstance(app).getWorkInfoById(work).get().getState();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private List<WorkInfo> tagged(String tag) {
        try {
            // Same wrapping, so work(tag) can be called from await lambdas.
            return work(tag);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Taps a view by id on the debug activity, idling before and after so its handlers have run
     * when the test checks.
     */
    private static void tap(DebugActivity debug, int id) {
        idle();
        AppDriver.tap(debug.findViewById(id), false);
        idle();
    }

    @Test
    public void theDebugScreenSetsTheTimestampAndSchedulesAndCancelsTheWorkItNames() throws Exception {
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class).setup().get();
        ((EditText) debug.findViewById(R.id.activity_debug_daily_update_timestamp)).setText("1700000000");
        tap(debug, R.id.activity_debug_daily_update_timestamp_button);
        assertEquals(1700000000L, prefs().getLong("timestamp", -1));

        tap(debug, R.id.activity_debug_daily_worker);
        // After cancelling, every work item under the tag must be CANCELLED; the wait before it
        // makes sure the list is not empty, since allMatch holds on an empty list.
        await(() -> hasQueuedWork("update_daily_tag"));
        tap(debug, R.id.activity_debug_cancel_daily_worker);
        await(() -> tagged("update_daily_tag").stream().allMatch(info -> info.getState() == WorkInfo.State.CANCELLED));

        // The air-info and Trakt sync buttons only have to leave at least one work item under
        // their tags.
        tap(debug, R.id.activity_debug_air_info_worker);
        await(() -> !tagged("air_info_tag").isEmpty());
        tap(debug, R.id.activity_debug_sync_trakt_worker);
        await(() -> !tagged("tag_trakt_sync").isEmpty());
    }

    @Test
    public void anExceptionInAWorkerReachesTheCrashReporterWithTheCrashKeys() throws Exception {
        // With TmdbServer stopped the fetch fails; the log is cleared first so only this fetch's
        // entries are searched.
        TmdbServer.stop();
        ShadowLog.clear();

        assertEquals(WorkInfo.State.FAILED, fetch(9001));
        // Expects a warning carrying an ApiIOException whose message names the show, and a
        // separate entry "premium = false" for the crash key.
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").stream().anyMatch(entry -> entry.type == Log.WARN
                && entry.throwable instanceof ApiIOException && entry.throwable.getMessage().contains("Show 9001")));
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").stream().anyMatch(entry -> entry.msg.equals("premium = false")));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anAddedShowsPosterIsStoredAsAFileAndShownFromItWithoutARequest() throws Exception {
        // A successful fetch writes poster_<id>.jpg and fanart_<id>.jpg into the files directory.
        assertEquals(WorkInfo.State.SUCCEEDED, fetch(9001));
        File poster = new File(app.getFilesDir(), "poster_9001.jpg");
        assertTrue(poster.exists());
        assertTrue(new File(app.getFilesDir(), "fanart_9001.jpg").exists());

        // TMDB's image server is gone: the Shows tab can show the poster only from its file
        TmdbServer.stop();
        // starting_tab 1 opens the Shows tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("starting_tab", 1)).setup().get();
        idle();
        RecyclerView list = (RecyclerView) AppDriver.findOnScreen(main.getWindow().getDecorView(),
                v -> v.getId() == R.id.show_recycler_view);
        // More than one child means the rows have been laid out.
        await(() -> list.getChildCount() > 1);
        ImageView image = (ImageView) AppDriver.findOnScreen(list, v -> v.getId() == R.id.poster_image);
        int stored;
        try (FileInputStream in = new FileInputStream(poster)) {
            // NATIVE graphics mode gives decoded bitmaps real pixels to compare.
            stored = BitmapFactory.decodeStream(in).getPixel(0, 0);
        }
        await(() -> image.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // The file's top-left pixel is compared with the shown bitmap's centre pixel, so the check
        // passes only for a poster whose colour is the same at both points.
        assertEquals(stored, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    @Test
    public void withImagesOnWifiOnlyAndNoWifiAShowIsAddedWithoutImages() throws Exception {
        // Wi-Fi-only images with Wi-Fi off: the fetch still succeeds, but no image file is
        // written.
        prefs().edit().putBoolean("images_wifi_only", true).commit();
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);

        assertEquals(WorkInfo.State.SUCCEEDED, fetch(9001));
        assertFalse(new File(app.getFilesDir(), "poster_9001.jpg").exists());
        assertFalse(new File(app.getFilesDir(), "fanart_9001.jpg").exists());
    }
}
