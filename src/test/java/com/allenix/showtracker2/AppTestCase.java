package com.allenix.showtracker2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.allenix.showtracker2.activity.MainActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standins.TmdbServer;

/**
 * Base of the tests that run the app under Robolectric: the app is created from the manifest, its
 * providers are started as at process start, the TMDB stand-in runs, and the app's process-wide
 * singletons are cleared after each test, as a new process would have them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowSearchables.class)
public abstract class AppTestCase {

    protected Application app;

    @Before
    public void startProcess() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppDriver.connectNetwork(app);
        AppDriver.startProviders(app);
        // the web services' stand-ins, as in the start driver
        TmdbServer.start(AppDriver.TMDB_DATA);
    }

    @After
    public void endProcess() throws Exception {
        TmdbServer.stop();
        Object database = clear("com.allenix.showtracker2.database.ShowTrackerDatabase", "instance");
        if (database != null) {
            ((android.database.sqlite.SQLiteOpenHelper) database).close();
        }
        clear("database.AppDatabase", "instance");
        clear("app.images.ImageCache", "instance");
        clear("app.images.PicassoProvider", "picasso");
        clear("com.squareup.picasso.Picasso", "singleton");
        clear("app.airtime.DateClock", "instance");
        clear("app.airtime.AirDateFormatter", "instance");
        clear("data.repository.ActorRepositoryImpl", "instance");
        clear("dalbenia.DalbeNiaDbHelper", "instance");
        clear("org.greenrobot.eventbus.EventBus", "defaultInstance");
        clear("androidx.work.impl.WorkManagerImpl", "sDefaultInstance");
        clear("androidx.work.impl.WorkManagerImpl", "sDelegatedInstance");
        // a snackbar still shown (an indefinite one) would hold back the next test's
        clear("com.google.android.material.snackbar.SnackbarManager", "snackbarManager");
        // AppCompat keeps the test's activities listed, and a later night-mode change would
        // recreate them; the night mode itself is process-wide
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((java.util.Collection<?>) delegates.get(null)).clear();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
    }

    private static Object clear(String className, String fieldName) throws Exception {
        Field field = Class.forName(className).getDeclaredField(fieldName);
        field.setAccessible(true);
        Object old = field.get(null);
        field.set(null, null);
        return old;
    }

    /** Column values from name, value pairs. */
    protected static android.content.ContentValues values(String... pairs) {
        android.content.ContentValues values = new android.content.ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put(pairs[i], pairs[i + 1]);
        }
        return values;
    }

    protected SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    /** Stored state of an install that has started before, with the current version. */
    protected void startedBefore() {
        prefs().edit().putBoolean("initial_start", false).putInt("version_code", 154)
                .putBoolean("migrated", true).commit();
    }

    protected ActivityController<MainActivity> startMain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Lets the screen draw for a while: a drawer slides open, a pager scrolls on as it is drawn. */
    protected static void draw(android.app.Activity activity) {
        android.view.View decor = activity.getWindow().getDecorView();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(decor.getWidth(), decor.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888);
        for (int frame = 0; frame < 10; frame++) {
            idle();
            decor.draw(new android.graphics.Canvas(bitmap));
        }
    }

    /** Waits up to thirty seconds for background work (start-up tasks, writes) to reach a state. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(100);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached in time");
        }
    }

    protected List<WorkInfo> work(String tag) throws Exception {
        return WorkManager.getInstance(app).getWorkInfosByTag(tag).get();
    }

    protected boolean hasQueuedWork(String tag) {
        try {
            return work(tag).stream().anyMatch(info -> info.getState() == WorkInfo.State.ENQUEUED);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
