package com.allenix.showtracker2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import standins.DriveServer;
import standins.TmdbServer;
import standins.TraktServer;

/**
 * Starts the app the way Android and a user's fingers would, under Robolectric: Robolectric
 * creates App from the manifest; the driver then performs the steps given as arguments, and after
 * each step prints the texts on screen and saves a PNG of it to target/screens. It calls no class
 * of the app directly: it starts components through intents, taps views, types into them, opens the
 * drawer, picks menu items, presses back and reads or writes the content provider through URIs.
 *
 * <p>Run: {@code mvn -q test-compile exec:java -Dsteps="start drawer click:Archive"} (pom.xml names
 * this class as exec:java's main class, on the test class path).
 * Steps (see README): prefs:FILE:KEY=TYPE:VALUE, start[:ACTIVITY[?EXTRA=INT...]], click:ID|TEXT,
 * longclick:ID|TEXT, swipe:ID|TEXT, swiperight:ID|TEXT, scroll:ID|TEXT, type:ID=TEXT, key:NAME
 * (KEYCODE_NAME), menu:ID|TITLE, drawer, back, wait[:SECONDS], restart, query:URI[?SELECTION],
 * insert:URI?COL=VALUE&..., update:URI?COL=VALUE&..., delete:URI, tmdb:off|on (stops or starts the
 * TMDB stand-in), tmdb:TARGET/FIELD=VALUE and tmdb:remove:TARGET (change its data), wifi:off|on,
 * trakt:off|on|revoke, widget:PROVIDER (adds a widget as a launcher does), widgetclick:ID|TEXT (taps
 * a widget's view).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {ShadowSearchables.class, ShadowAppWidgetProviders.class})
public class AppDriver {

    /** The TMDB stand-in's data set. */
    static final File TMDB_DATA = new File("stubs/standins/tmdb.json");

    /** The Trakt stand-in's account. */
    static final File TRAKT_DATA = new File("stubs/standins/trakt.json");

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<Intent> startIntents = new ArrayDeque<>();
    /** The intents that the launcher or the browser started (no screen of the app waits for their result). */
    private final java.util.Set<Intent> launcherIntents = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
    /** The widgets on the home screen, by id, with their providers. */
    private final java.util.Map<Integer, ComponentName> widgets = new java.util.LinkedHashMap<>();
    private int stepNumber;

    public static void main(String[] args) throws Exception {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        List<String> steps = args.length > 0 ? Arrays.asList(args) : split(System.getProperty("steps", "start"));
        System.setProperty("driver.steps", String.join("\n", steps));
        // Robolectric keeps a non-daemon main thread alive; running JUnit in a thread group outside
        // exec:java's own lets exec:java return.
        ThreadGroup root = Thread.currentThread().getThreadGroup();
        while (root.getParent() != null) {
            root = root.getParent();
        }
        org.junit.runner.Result[] result = new org.junit.runner.Result[1];
        Thread runner = new Thread(new ThreadGroup(root, "driver"),
                () -> result[0] = JUnitCore.runClasses(AppDriver.class), "driver");
        runner.start();
        runner.join();
        for (String c : new String[] {"org.robolectric.util.TempDirectory$1", "org.robolectric.util.OsUtil"}) {
            Class.forName(c, true, AppDriver.class.getClassLoader());
        }
        for (Failure f : result[0].getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result[0].wasSuccessful() ? 0 : 1);
    }

    /** Splits the steps at spaces; a step in single quotes may contain spaces. */
    static List<String> split(String line) {
        List<String> steps = new ArrayList<>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("'([^']*)'|(\\S+)").matcher(line);
        while (m.find()) {
            steps.add(m.group(1) != null ? m.group(1) : m.group(2));
        }
        return steps;
    }

    @Test
    public void run() throws Exception {
        // the stand-ins of the web services that the app calls, on this machine
        TmdbServer.start(TMDB_DATA);
        TraktServer.start(TRAKT_DATA);
        DriveServer.start();
        try {
            connectNetwork(app());
            startProviders(app());
            String steps = System.getProperty("driver.steps", "start");
            for (String step : steps.split("\n")) {
                if (!step.isBlank()) {
                    perform(step.trim());
                }
            }
        } finally {
            TmdbServer.stop();
            TraktServer.stop();
            DriveServer.stop();
        }
    }

    /**
     * The device's network is Wi-Fi, up and validated (Robolectric's has no validated capability,
     * and WorkManager's network constraint waits for it).
     */
    static void connectNetwork(Application app) {
        android.net.ConnectivityManager connectivity = app.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(capabilities).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /** Creates the content providers of the manifest, as Android does when the app's process starts. */
    static void startProviders(Application app) throws Exception {
        android.content.pm.PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PROVIDERS);
        for (android.content.pm.ProviderInfo provider : info.providers) {
            app.getContentResolver().acquireContentProviderClient(provider.authority).close();
        }
    }

    private Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private void perform(String step) throws Exception {
        stepNumber++;
        System.out.println();
        System.out.println("== step " + stepNumber + ": " + step);
        String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        switch (verb) {
            case "prefs": setPreference(arg); return;
            case "start": launch(arg.isEmpty() ? launcherIntent() : activityIntent(arg)); break;
            case "restart": finishAll(); launch(launcherIntent()); break;
            case "click": tap(find(arg), false); break;
            case "longclick": tap(find(arg), true); break;
            case "clickat": tap(find(arg.substring(0, arg.lastIndexOf('='))), false,
                    Float.parseFloat(arg.substring(arg.lastIndexOf('=') + 1))); break;
            case "swipe": swipe(find(arg)); break;
            case "scroll": scrollTo(arg); break;
            case "swiperight": swipe(find(arg), true); break;
            case "type": type(arg); break;
            case "menu": pickMenuItem(arg); break;
            case "drawer": openDrawer(); break;
            case "back": pressKey(KeyEvent.KEYCODE_BACK); break;
            case "key": pressKey(KeyEvent.keyCodeFromString("KEYCODE_" + arg)); break;
            case "wait": waitForBackgroundWork(arg.isEmpty() ? 3 : Integer.parseInt(arg), !arg.isEmpty()); break;
            case "tmdb": if (arg.equals("off")) TmdbServer.stop(); else if (arg.equals("on")) TmdbServer.start(TMDB_DATA); else setTmdb(arg); return;
            case "wifi": ((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(arg.equals("on")); return;
            case "trakt": trakt(arg); return;
            case "query": query(arg); return;
            case "insert": System.out.println("inserted " + resolver().insert(uriOf(arg), valuesOf(arg))); return;
            case "update": System.out.println("updated " + resolver().update(uriOf(arg), valuesOf(arg), null, null)); return;
            case "delete": System.out.println("deleted " + resolver().delete(uriOf(arg), null, null)); return;
            case "widget": addWidget(arg); break;
            case "widgetclick": tapWidget(arg); break;
            default: throw new IllegalArgumentException("Unknown step: " + step);
        }
        settle();
        printScreen();
        printWidgets();
        saveScreenshot(step);
    }

    // ---- starting activities, following the intents the app starts and the results it returns

    private Intent launcherIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app().getPackageName());
        List<ResolveInfo> found = app().getPackageManager().queryIntentActivities(intent, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("No launcher activity in the manifest");
        }
        return intent.setClassName(app(), found.get(0).activityInfo.name);
    }

    private Intent activityIntent(String arg) {
        String[] parts = arg.split("\\?", 2);
        String name = parts[0].startsWith(".") ? app().getPackageName() + parts[0] : parts[0];
        Intent intent = new Intent().setClassName(app(), name);
        if (parts.length > 1) {
            for (String extra : parts[1].split("&")) {
                String[] kv = extra.split("=", 2);
                intent.putExtra(kv[0], Integer.parseInt(kv[1]));
            }
        }
        return intent;
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!stack.isEmpty() && top().getClass() == type && ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0
                || app().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode
                        == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP)) {
            // a single-top activity already on top takes the intent itself
            stack.peek().newIntent(intent);
            return;
        }
        if (!stack.isEmpty()) {
            stack.peek().pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        // only the first screen of the task is its root
        shadowOf(controller.get()).setIsTaskRoot(stack.isEmpty());
        if (!stack.isEmpty()) {
            stack.peek().stop();
        }
        stack.push(controller);
        startIntents.push(intent);
    }

    private Activity top() {
        return stack.peek().get();
    }

    /** Idles the main thread, starts the activities the app asked for and closes finished ones. */
    private void settle() throws Exception {
        for (int round = 0; round < 20; round++) {
            // a user looks at the screen for a moment: delayed main-thread work (a closing drawer,
            // an animation end) runs, and the screen is drawn in frames, which scrolls a pager on
            for (int frame = 0; frame < 10; frame++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                render();
            }
            boolean changed = false;
            while (!stack.isEmpty() && top().isFinishing()) {
                closeTop();
                changed = true;
            }
            if (!stack.isEmpty() || !widgets.isEmpty()) {
                // the screens' starts, then the app's and a widget's
                Intent next = stack.isEmpty() ? null : shadowOf(top()).getNextStartedActivity();
                if (next == null) {
                    next = shadowOf(app()).getNextStartedActivity();
                }
                if (next != null && next.getComponent() != null
                        && next.getComponent().getPackageName().equals(app().getPackageName())) {
                    launch(next);
                    changed = true;
                } else if (next != null && Intent.ACTION_VIEW.equals(next.getAction()) && next.getData() != null
                        && next.getData().getScheme().startsWith("http")) {
                    Intent link = browse(next.getData().toString());
                    List<ResolveInfo> found = link == null ? List.of() : app().getPackageManager().queryIntentActivities(link, 0);
                    if (!found.isEmpty()) {
                        launcherIntents.add(link);
                        launch(link.setClassName(app(), found.get(0).activityInfo.name));
                        changed = true;
                    }
                } else if (next != null) {
                    System.out.println("(intent for another app: " + describe(next) + ")");
                }
            }
            if (!changed) {
                return;
            }
        }
    }

    /**
     * A browser on this machine (the stand-ins'): loads the page, following its redirects. A
     * redirect to an address that is no web page (an app's redirect URI) comes back as the link it
     * opens; null when the browser stays on a page.
     */
    static Intent browse(String url) throws java.io.IOException {
        if (!"127.0.0.1".equals(Uri.parse(url).getHost())) {
            System.out.println("(browser: " + url + " is not on this machine, where the browser stays)");
            return null;
        }
        java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        page.setInstanceFollowRedirects(false);
        int status = page.getResponseCode();
        String location = page.getHeaderField("Location");
        page.disconnect();
        System.out.println("(browser: " + url + " -> " + status + (location != null ? " " + location : "") + ")");
        if (location == null || status / 100 != 3) {
            return null;
        }
        return location.startsWith("http") ? browse(location)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(location)).addCategory(Intent.CATEGORY_BROWSABLE);
    }

    /** An intent with its extras, those of an intent it carries (a chooser's) included. */
    private static String describe(Intent intent) {
        StringBuilder text = new StringBuilder(intent.toString());
        if (intent.getData() != null) {
            text.append("\n  data = ").append(intent.getDataString());
        }
        android.os.Bundle extras = intent.getExtras();
        for (String key : extras == null ? java.util.Collections.<String>emptySet() : extras.keySet()) {
            Object value = extras.get(key);
            text.append("\n  ").append(key).append(" = ").append(value instanceof Intent ? describe((Intent) value) : value);
        }
        return text.toString();
    }

    private void closeTop() {
        ActivityController<? extends Activity> finished = stack.pop();
        Intent startedWith = startIntents.pop();
        ShadowActivity shadow = shadowOf(finished.get());
        finished.pause();
        if (!stack.isEmpty()) {
            ActivityController<? extends Activity> previous = stack.peek();
            if (!launcherIntents.remove(startedWith)) {
                shadowOf(previous.get()).receiveResult(startedWith, shadow.getResultCode(), shadow.getResultIntent());
            }
            previous.restart().resume();
        }
        finished.stop().destroy();
    }

    private void finishAll() {
        while (!stack.isEmpty()) {
            stack.peek().get().finish();
            stack.peek().pause().stop().destroy();
            stack.pop();
            startIntents.pop();
        }
    }

    // ---- user actions

    private View find(String target) {
        View view = lookUp(target);
        if (view == null) {
            throw new IllegalStateException("Nothing on screen matches " + target);
        }
        return view;
    }

    /** The on-screen view with that id name, text or content description, in the top window first. */
    private View lookUp(String target) {
        List<View> roots = rootViews();
        java.util.Collections.reverse(roots);
        for (View root : roots) {
            View view = findOnScreen(root, matching(target));
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** Matches the view with that id name (R.id), or with that text or content description. */
    private java.util.function.Predicate<View> matching(String target) {
        int id = app().getResources().getIdentifier(target, "id", app().getPackageName());
        return v -> id != 0 ? v.getId() == id : v instanceof TextView
                && target.equalsIgnoreCase(String.valueOf(((TextView) v).getText()).trim())
                || target.equalsIgnoreCase(String.valueOf(v.getContentDescription()));
    }

    /** The first view in the tree that is shown, at least partly inside its window, and matches. */
    static View findOnScreen(View view, java.util.function.Predicate<View> matches) {
        if (!onScreen(view)) {
            return null;
        }
        if (matches.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findOnScreen(group.getChildAt(i), matches);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Shown and not scrolled out of its window (a pager's other pages are shown, but off screen). */
    private static boolean onScreen(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect());
    }

    /**
     * Touches the view's centre as a finger does: a down and an up event dispatched through its
     * window, the up after the long-press timeout for a long press.
     */
    static void tap(View view, boolean longPress) {
        tap(view, longPress, 0.5f);
    }

    /** A tap at the view's horizontal centre, at the given fraction of its height from its top. */
    static void tap(View view, boolean longPress, float height) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() * height;
        View window = view.getRootView();
        long down = SystemClock.uptimeMillis();
        reportFocus(activityOf(view.getContext()));
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(
                longPress ? ViewConfiguration.getLongPressTimeout() + 100 : 50));
        reportFocus(activityOf(view.getContext()));
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Robolectric's activity reports the focus a test sets, Android's the focused view in its window. */
    private static void reportFocus(Activity activity) {
        if (activity != null) {
            shadowOf(activity).setCurrentFocus(activity.getWindow().getDecorView().findFocus());
        }
    }

    /** Drags a finger leftwards across the view's middle, through its window, as to turn a page. */
    static void swipe(View view) {
        swipe(view, false);
    }

    /** Drags a finger across the view's middle, rightwards to turn a pager back. */
    static void swipe(View view, boolean rightwards) {
        drag(view, rightwards ? 0.2f : 0.8f, 0.5f, rightwards ? 0.8f : 0.2f, 0.5f);
    }

    /** Drags a finger through the view's window between two points given as fractions of the view. */
    static void drag(View view, float fromX, float fromY, float toX, float toY) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x0 = at[0] + view.getWidth() * fromX;
        float y0 = at[1] + view.getHeight() * fromY;
        float x1 = at[0] + view.getWidth() * toX;
        float y1 = at[1] + view.getHeight() * toY;
        View window = view.getRootView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int move = 1; move <= 5; move++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * move / 5, y0 + (y1 - y0) * move / 5, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** Drags the top window's list up, as a finger does, until the view with that id or text is on screen. */
    private void scrollTo(String target) throws Exception {
        for (int drag = 0; drag < 30 && lookUp(target) == null; drag++) {
            List<View> roots = rootViews();
            View list = findOnScreen(roots.get(roots.size() - 1), v -> v.canScrollVertically(1));
            if (list == null) {
                break;
            }
            drag(list, 0.5f, 0.7f, 0.5f, 0.3f);
            settle();
        }
        find(target);
    }

    /** A key, to the top window: a dialog or sheet before its activity. */
    private void pressKey(int keyCode) {
        List<View> roots = rootViews();
        View window = roots.get(roots.size() - 1);
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    private void type(String arg) {
        String[] kv = arg.split("=", 2);
        View view = find(kv[0]);
        if (!(view instanceof EditText)) {
            throw new IllegalStateException(kv[0] + " is no text field");
        }
        view.requestFocus();
        ((EditText) view).setText(kv[1]);
    }

    /** Picks a shown item of the screen's options menu as a finger would: its listeners, then the screen. */
    private void pickMenuItem(String target) {
        Activity activity = top();
        int id = activity.getResources().getIdentifier(target, "id", activity.getPackageName());
        View bar = findOnScreen(activity.getWindow().getDecorView(), v -> v instanceof androidx.appcompat.widget.Toolbar);
        android.view.Menu menu = bar != null ? ((androidx.appcompat.widget.Toolbar) bar).getMenu()
                : shadowOf(activity).getOptionsMenu();
        for (int i = 0; menu != null && i < menu.size(); i++) {
            android.view.MenuItem item = menu.getItem(i);
            if (item.isVisible() && (item.getItemId() == id || target.equalsIgnoreCase(String.valueOf(item.getTitle())))) {
                menu.performIdentifierAction(item.getItemId(), 0);
                return;
            }
        }
        throw new IllegalStateException("No menu item " + target);
    }

    private void openDrawer() {
        for (View root : rootViews()) {
            DrawerLayout drawer = findDrawer(root);
            if (drawer != null) {
                drawer.openDrawer(GravityCompat.START, false);
                return;
            }
        }
        throw new IllegalStateException("This screen has no drawer");
    }

    private static DrawerLayout findDrawer(View view) {
        if (view instanceof DrawerLayout) {
            return (DrawerLayout) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DrawerLayout found = findDrawer(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Lets background threads and running WorkManager work finish: the given seconds, or without
     * them until no work has run for a second (at most 3 s).
     */
    private void waitForBackgroundWork(int seconds, boolean whole) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        long idleSince = System.currentTimeMillis();
        WorkManager workManager = WorkManager.getInstance(app());
        while (System.currentTimeMillis() < end && (whole || System.currentTimeMillis() - idleSince < 1000)) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(100);
            boolean running = !workManager.getWorkInfos(WorkQuery.Builder
                    .fromStates(Arrays.asList(WorkInfo.State.RUNNING)).build()).get().isEmpty();
            if (running) {
                idleSince = System.currentTimeMillis();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        for (WorkInfo info : workManager.getWorkInfos(WorkQuery.Builder.fromStates(Arrays.asList(
                WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING, WorkInfo.State.SUCCEEDED,
                WorkInfo.State.FAILED, WorkInfo.State.CANCELLED)).build()).get()) {
            System.out.println("work " + info.getTags() + " " + info.getState());
        }
    }

    // ---- the home screen's widgets, as a launcher hosts them

    /**
     * Adds a widget of that provider (a class name, or .name in the app's package) as a launcher
     * does: allocates and binds an id, starts the configuration activity that the provider's
     * appwidget-provider info names, and sends the update. The widget stays when its configuration
     * is left without OK (a launcher would remove it), so that its defaults show.
     */
    private void addWidget(String arg) throws Exception {
        ComponentName provider = new ComponentName(app(), arg.startsWith(".") ? app().getPackageName() + arg : arg);
        int id = widgets.size() + 1;
        AppWidgetManager.getInstance(app()).bindAppWidgetIdIfAllowed(id, provider);
        widgets.put(id, provider);
        android.content.pm.ActivityInfo receiver = app().getPackageManager().getReceiverInfo(provider,
                android.content.pm.PackageManager.GET_META_DATA);
        try (android.content.res.XmlResourceParser info = receiver.loadXmlMetaData(app().getPackageManager(),
                AppWidgetManager.META_DATA_APPWIDGET_PROVIDER)) {
            while (info.next() != org.xmlpull.v1.XmlPullParser.START_TAG) {
                // up to the appwidget-provider element
            }
            String configure = info.getAttributeValue("http://schemas.android.com/apk/res/android", "configure");
            if (configure != null) {
                Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClassName(app(), configure)
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
                launcherIntents.add(intent);
                launch(intent);
            }
        }
        app().sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
    }

    /** Taps the shown widget view with that id name or text, or the list item holding it. */
    private void tapWidget(String target) {
        for (int id : widgets.keySet()) {
            if (tapInWidget(widgetView(app(), id), matching(target))) {
                return;
            }
        }
        throw new IllegalStateException("No widget shows " + target);
    }

    /**
     * Taps the first shown view of a widget that matches as a finger would (the clickable view
     * under it sends its pending intent), or the list item holding it; false when none matches.
     */
    static boolean tapInWidget(View root, java.util.function.Predicate<View> matches) {
        View view = findInWidget(root, matches);
        if (view != null) {
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            view.performClick();
            return true;
        }
        AdapterView<?> list = (AdapterView<?>) findInWidget(root, v -> v instanceof AdapterView);
        List<View> items = list == null ? List.of() : listItems(list);
        for (int i = 0; i < items.size(); i++) {
            if (findInWidget(items.get(i), matches) != null) {
                // the item stands in its list, as the list's layout puts it, while it is tapped
                org.robolectric.util.ReflectionHelpers.callInstanceMethod(ViewGroup.class, list, "addViewInLayout",
                        org.robolectric.util.ReflectionHelpers.ClassParameter.from(View.class, items.get(i)),
                        org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, 0),
                        org.robolectric.util.ReflectionHelpers.ClassParameter.from(ViewGroup.LayoutParams.class,
                                new android.widget.AbsListView.LayoutParams(-1, -2)));
                list.performItemClick(items.get(i), i, list.getItemIdAtPosition(i));
                list.removeViewInLayout(items.get(i));
                return true;
            }
        }
        return false;
    }

    /**
     * A widget's view, hosted as a launcher hosts it, in an AppWidgetHostView (a widget's list
     * takes updates only there); null before the provider's first update.
     */
    static View widgetView(Context context, int widgetId) {
        View view = shadowOf(AppWidgetManager.getInstance(context)).getViewFor(widgetId);
        if (view != null && view.getParent() == null) {
            new android.appwidget.AppWidgetHostView(context).addView(view);
        }
        return view;
    }

    /** The factories of widget lists whose data is loaded. */
    private static final java.util.Set<Object> loadedFactories = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());

    /**
     * The items of a widget's list as Android builds them: when the host first connects to the list's
     * service, its factory loads its data (onDataSetChanged); the factory makes each item's
     * RemoteViews (getViewAt) on a thread of the app's, and the host applies them. Robolectric's
     * adapter does neither, so the driver reaches the factory behind it.
     */
    static List<View> listItems(AdapterView<?> list) {
        if (list.getAdapter() == null) {
            return List.of();
        }
        Object adapter = org.robolectric.util.ReflectionHelpers.callInstanceMethod(
                org.robolectric.shadow.api.Shadow.extract(list.getAdapter()), "getAdapter");
        android.widget.RemoteViewsService.RemoteViewsFactory factory =
                org.robolectric.util.ReflectionHelpers.getField(adapter, "val$remoteViewsFactory");
        java.util.concurrent.ExecutorService binder = java.util.concurrent.Executors.newSingleThreadExecutor();
        List<android.widget.RemoteViews> rows;
        try {
            rows = binder.submit(() -> {
                if (loadedFactories.add(factory)) {
                    factory.onDataSetChanged();
                }
                List<android.widget.RemoteViews> built = new ArrayList<>();
                for (int i = 0; i < factory.getCount(); i++) {
                    // marked as a list item, as the service marks each one it hands to the host
                    android.widget.RemoteViews row = factory.getViewAt(i);
                    row.addFlags(android.widget.RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD);
                    built.add(row);
                }
                return built;
            }).get();
        } catch (InterruptedException | java.util.concurrent.ExecutionException e) {
            throw new IllegalStateException(e);
        } finally {
            binder.shutdown();
        }
        List<View> items = new ArrayList<>();
        for (android.widget.RemoteViews row : rows) {
            items.add(row.apply(list.getContext(), list));
        }
        return items;
    }

    /** The first shown view of a widget's tree that matches (a widget has no window to be on screen in). */
    private static View findInWidget(View view, java.util.function.Predicate<View> matches) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (matches.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findInWidget(((ViewGroup) view).getChildAt(i), matches);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The Trakt stand-in: off (Trakt can't be reached), on (again, a fresh account), revoke (the user withdraws the app's access). */
    private static void trakt(String arg) throws Exception {
        switch (arg) {
            case "off": TraktServer.stop(); break;
            case "revoke": TraktServer.revoke(); break;
            default: TraktServer.start(TRAKT_DATA); break;
        }
    }

    // ---- state a previous install leaves behind

    private void setPreference(String arg) {
        // FILE:KEY=TYPE:VALUE, FILE "default" for the default shared preferences
        String[] parts = arg.split(":", 2);
        String[] kv = parts[1].split("=", 2);
        String[] typed = kv[1].split(":", 2);
        if (kv[0].equals("premium_user")) {
            // the premium check stays in force: only a purchase through the billing sets it
            throw new IllegalArgumentException("premium_user is not a step's to set");
        }
        String file = parts[0].equals("default") ? app().getPackageName() + "_preferences" : parts[0];
        SharedPreferences.Editor editor = app().getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        switch (typed[0]) {
            case "int": editor.putInt(kv[0], Integer.parseInt(typed[1])); break;
            case "long": editor.putLong(kv[0], Long.parseLong(typed[1])); break;
            case "boolean": editor.putBoolean(kv[0], Boolean.parseBoolean(typed[1])); break;
            default: editor.putString(kv[0], typed[1]); break;
        }
        editor.commit();
        System.out.println("set " + file + " " + kv[0] + " = " + typed[1]);
    }

    /** TARGET/FIELD=VALUE: a change of TMDB's data (TARGET a show id, ID/season/N or ID/season/N/episode/M). */
    private static void setTmdb(String arg) throws Exception {
        if (arg.startsWith("remove:")) {
            TmdbServer.remove(arg.substring("remove:".length()));
            System.out.println("TMDB no longer has " + arg.substring("remove:".length()));
            return;
        }
        String[] kv = arg.split("=", 2);
        int slash = kv[0].lastIndexOf('/');
        TmdbServer.set(kv[0].substring(0, slash), kv[0].substring(slash + 1), kv[1]);
        System.out.println("TMDB now has " + arg);
    }

    // ---- the content provider, as another app would use it

    private ContentResolver resolver() {
        return app().getContentResolver();
    }

    private static Uri uriOf(String arg) {
        return Uri.parse(arg.split("\\?", 2)[0]);
    }

    private static ContentValues valuesOf(String arg) {
        ContentValues values = new ContentValues();
        String[] parts = arg.split("\\?", 2);
        if (parts.length > 1) {
            for (String pair : parts[1].split("&")) {
                String[] kv = pair.split("=", 2);
                values.put(kv[0], Uri.decode(kv[1]));
            }
        }
        return values;
    }

    private void query(String arg) {
        String[] parts = arg.split("\\?", 2);
        try (Cursor cursor = resolver().query(Uri.parse(parts[0]), null,
                parts.length > 1 ? Uri.decode(parts[1]) : null, null, null)) {
            if (cursor == null) {
                System.out.println("(no cursor)");
                return;
            }
            System.out.println(cursor.getCount() + " row(s)");
            while (cursor.moveToNext()) {
                StringBuilder row = new StringBuilder();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.append(i == 0 ? "" : ", ").append(cursor.getColumnName(i)).append('=')
                            .append(cursor.getType(i) == Cursor.FIELD_TYPE_BLOB ? "<blob>" : cursor.getString(i));
                }
                System.out.println("  " + row);
            }
        }
    }

    // ---- what is on screen

    /** The windows of the top activity, its own first, then its dialogs and popups, bottom to top. */
    @SuppressWarnings("unchecked")
    private List<View> rootViews() {
        List<View> roots = new ArrayList<>();
        if (stack.isEmpty()) {
            return roots;
        }
        View decor = top().getWindow().getDecorView();
        roots.add(decor);
        try {
            Field views = WindowManagerGlobal.class.getDeclaredField("mViews");
            views.setAccessible(true);
            for (View view : new ArrayList<>((List<View>) views.get(WindowManagerGlobal.getInstance()))) {
                if (view != decor && view.isShown() && activityOf(view.getContext()) == top()) {
                    roots.add(view);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return roots;
    }

    private static Activity activityOf(Context context) {
        Context current = context;
        while (current instanceof android.content.ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            current = ((android.content.ContextWrapper) current).getBaseContext();
        }
        return null;
    }

    private void printScreen() {
        if (stack.isEmpty()) {
            System.out.println("(no activity)");
            return;
        }
        System.out.println("screen: " + top().getClass().getSimpleName());
        List<String> texts = new ArrayList<>();
        for (View root : rootViews()) {
            collectTexts(root, texts);
        }
        System.out.println("texts: " + String.join(" | ", texts));
        List<String> notifications = new ArrayList<>();
        for (android.service.notification.StatusBarNotification posted : app().getSystemService(
                android.app.NotificationManager.class).getActiveNotifications()) {
            android.os.Bundle extras = posted.getNotification().extras;
            CharSequence[] lines = extras.getCharSequenceArray("android.textLines");
            notifications.add(extras.getCharSequence("android.title") + ": " + (lines != null
                    ? String.join(" ", lines) : extras.getCharSequence("android.text")));
        }
        if (!notifications.isEmpty()) {
            System.out.println("notifications: " + String.join(" | ", notifications));
        }
    }

    /** The texts of the widgets on the home screen. */
    private void printWidgets() {
        for (java.util.Map.Entry<Integer, ComponentName> widget : widgets.entrySet()) {
            List<String> texts = new ArrayList<>();
            collectWidgetTexts(widgetView(app(), widget.getKey()), texts);
            System.out.println("widget " + widget.getKey() + " (" + widget.getValue().getShortClassName() + "): "
                    + String.join(" | ", texts));
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!onScreen(view)) {
            return;
        }
        if (view instanceof TextView) {
            String text = String.valueOf(((TextView) view).getText()).trim();
            String state = view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? "[on]" : "[off]") : "";
            if (!text.isEmpty() || !state.isEmpty()) {
                texts.add((text + " " + state).trim());
            }
        }
        if (view instanceof android.webkit.WebView) {
            texts.add("[page " + ((android.webkit.WebView) view).getUrl() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The texts of a widget's shown views; a list's items in brackets. */
    static void collectWidgetTexts(View view, List<String> texts) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(String.valueOf(((TextView) view).getText()).trim());
        }
        if (view instanceof AdapterView) {
            for (View item : listItems((AdapterView<?>) view)) {
                List<String> itemTexts = new ArrayList<>();
                collectWidgetTexts(item, itemTexts);
                texts.add("[" + String.join(" | ", itemTexts) + "]");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWidgetTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private void saveScreenshot(String step) throws Exception {
        Bitmap bitmap = render();
        if (bitmap == null) {
            return;
        }
        File out = new File(System.getProperty("driver.screens", "target/screens"),
                String.format("%02d-%s.png", stepNumber, step.replaceAll("[^A-Za-z0-9_.-]+", "_")));
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getPath());
    }

    /** Draws the screen: the activity's window, then its dialogs and popups. */
    private Bitmap render() {
        List<View> roots = rootViews();
        if (roots.isEmpty()) {
            return null;
        }
        View main = roots.get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, main.getWidth()), Math.max(1, main.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        main.draw(canvas);
        for (View root : roots.subList(1, roots.size())) {
            // a dialog or sheet: dim what is below, then draw it centred (a sheet at the bottom)
            canvas.drawColor(0x66000000);
            canvas.save();
            boolean sheet = root.getWidth() >= main.getWidth() && root.getHeight() < main.getHeight();
            canvas.translate((main.getWidth() - root.getWidth()) / 2f,
                    sheet ? main.getHeight() - root.getHeight() : (main.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }
}
