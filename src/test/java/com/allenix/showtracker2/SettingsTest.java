/*
 * Exercises the settings screen through its preference pages. Shows, episodes and log rows are
 * seeded through the app's content provider. open() clicks into pages, dialogs and rows are
 * tapped, and the results are read back from the provider, the shared preferences, the started
 * intents or the main screen. The settings field holds one SettingsActivity per test, and open()
 * reuses it, so a later call carries on from whatever page is showing. Premium tests start the
 * main screen with the PaidBilling shadows and wait for the premium_user flag before opening the
 * gated pages.
 */
package com.allenix.showtracker2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.allenix.showtracker2.activity.MainActivity;
import com.allenix.showtracker2.features.settings.SettingsActivity;
import com.android.billingclient.api.PaidBilling;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings screens (G1-G7), automatic updates (U2), the update log (U4) and the Trakt sync
 * frequency (K5), as the settings screen opens and changes them.
 */
public class SettingsTest extends AppTestCase {

    private static final Uri BASE = Uri.parse("content://com.allenix.showtracker2.showtrackerprovider");

    /**
     * Built lazily by open() and shared by every later open() in a test; setting it to null makes
     * the next open() build a fresh screen.
     */
    private SettingsActivity settings;

    @Before
    public void installed() {
        startedBefore();
    }

    /**
     * The varargs alternate column name and value, and every value is passed as a string.
     */
    private void insert(String table, String... pairs) {
        app.getContentResolver().insert(BASE.buildUpon().appendPath(table).build(), values(pairs));
    }

    /**
     * Adds a show that counts three episodes with none watched; the watched-count checks start
     * from these numbers.
     */
    private void addShow(int id, String title) {
        insert("shows", "show_id", "" + id, "show_title", title, "show_priority", "0", "show_archived", "0",
                "show_rating", "7", "show_genre", "Drama", "show_count_episodes", "3", "show_count_watched", "0");
    }

    /**
     * The show must exist: moveToFirst's result is not checked before the column is read.
     */
    private String show(int id, String column) {
        try (Cursor cursor = app.getContentResolver().query(BASE.buildUpon().appendPath("shows").appendPath("" + id).build(),
                null, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndexOrThrow(column));
        }
    }

    private PreferenceFragmentCompat page() {
        return (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.settings_container);
    }

    /** Opens the settings screen, then the pages or preferences with these keys in turn. */
    private Preference open(int... keys) {
        // setup() takes the activity through create, start and resume, so the first page is
        // displayed before any key is looked up.
        if (settings == null) {
            settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            idle();
        }
        Preference preference = null;
        for (int key : keys) {
            // Each key is looked up on the page showing now, so a header key must come before the
            // keys on the subpage it opens.
            preference = page().findPreference(app.getString(key));
            preference.performClick();
            idle();
        }
        return preference;
    }

    private static View text(View root, String text) {
        return AppDriver.findOnScreen(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /**
     * The vertical position in the window, used to compare the on-screen order of two rows.
     */
    private static int y(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /**
     * Idles before and after the tap, so pending layout finishes before the hit and the click's
     * work finishes before any check.
     */
    private static void tap(View view) {
        idle();
        AppDriver.tap(view, false);
        idle();
    }

    private static View latestDialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void theSortOrderDialogResortsTheShowsTab() throws Exception {
        addShow(100, "Alpha");
        addShow(200, "Beta");
        // Extra starting_tab 1 opens the main screen on the tab whose show list is checked below.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("starting_tab", 1)).setup().get();
        idle();
        RecyclerView shows = (RecyclerView) AppDriver.findOnScreen(main.getWindow().getDecorView(),
                v -> v.getId() == R.id.show_recycler_view);

        // The sort preference sits under the display header, so the header is clicked first; the
        // preference opens a dialog whose options are tapped by title.
        open(R.string.pref_header_display, R.string.pref_key_sort_order_unarchived);
        tap(text(latestDialog(), "Alphabetical (Z to A)"));
        // Waits until both rows are laid out; Beta above Alpha shows that the Z to A order reached
        // the list already open, without reopening it.
        await(() -> text(shows, "Beta") != null && text(shows, "Alpha") != null
                && y(text(shows, "Beta")) < y(text(shows, "Alpha")));

        // The display page is still showing, so only the sort key is needed this time.
        open(R.string.pref_key_sort_order_unarchived);
        tap(text(latestDialog(), "Alphabetical (A to Z)"));
        await(() -> y(text(shows, "Alpha")) < y(text(shows, "Beta")));
    }

    @Test
    public void theStartTabOpensTheMainScreenOnIt() {
        open(R.string.pref_header_display, R.string.pref_key_default_home_tab);
        tap(text(latestDialog(), "Upcoming"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Picking Upcoming must make a new main screen open on pager item 2.
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void theNextEpisodeStrategyDecidesTheNextEpisodeAfterAWatch() throws Exception {
        addShow(100, "Alpha");
        // Three unwatched episodes aired 3, 2 and 1 days ago (4 - number), with ids "100" +
        // number: 1001, 1002, 1003.
        for (int number = 1; number <= 3; number++) {
            insert("episodes", "episode_id", "100" + number, "episode_season_number", "1", "episode_episode_number",
                    "" + number, "episode_title", "E" + number, "episode_watched", "0", "show_id_ref_episode", "100",
                    "episode_first_aired", LocalDate.now().minusDays(4 - number).toString());
        }
        open(R.string.pref_header_display, R.string.pref_header_next_episode_strategy,
                R.string.next_episode_strategy_after_first_watched);

        // the second episode marked watched from the Recent tab
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("starting_tab", 0)).setup().get();
        idle();
        View recent = AppDriver.findOnScreen(main.getWindow().getDecorView(), v -> v.getId() == R.id.fragment_schedule_recycler_view);
        // Taps the watched control inside the card that holds E2, so the click lands on that
        // episode and no other.
        tap(((RecyclerView) recent).findContainingItemView(text(recent, "E2")).findViewById(R.id.card_schedule_stream_watched));

        // Once the watch is counted, the next episode must be 1003, the one after E2, even though
        // 1001 is still unwatched.
        await(() -> "1".equals(show(100, "show_count_watched")));
        assertEquals("1003", show(100, "show_next_episode_id"));
    }

    @Test
    public void aFreeUserFindsThePremiumSettingsDisabled() {
        // Each premium preference on the premium page is present but disabled for a free install.
        open(R.string.pref_header_premium);
        for (int key : new int[] {R.string.pref_key_theme_selection, R.string.pref_key_episode_air_date_notification,
                R.string.pref_key_default_calendar, R.string.pref_key_history_show_watched_time}) {
            assertFalse(page().findPreference(app.getString(key)).isEnabled());
        }
        // Pops back to the header list so the next open() finds the trakt header on the current
        // page.
        settings.getSupportFragmentManager().popBackStackImmediate();

        open(R.string.pref_header_trakt);
        Preference frequency = page().findPreference(app.getString(R.string.pref_key_trakt_periodic_sync_time));
        assertFalse(frequency.isEnabled());
        // The sync frequency is gated the same way, and its title says so.
        assertTrue(frequency.getTitle().toString().contains("(Premium)"));
    }

    @Test
    @Config(shadows = {PaidBilling.Client.class, PaidBilling.OwnedPurchase.class})
    public void aPremiumUserSetsTheDarkModeAndTheSyncFrequency() throws Exception {
        // The owned-purchase shadows make the launch restore premium; the wait makes sure the flag
        // is set before the settings read it.
        startMain();
        await(() -> prefs().getBoolean("premium_user", false));

        Preference theme = open(R.string.pref_header_premium, R.string.pref_key_theme_selection);
        assertTrue(theme.isEnabled());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Dark mode on, black dark theme, then OK: the night mode changes for the whole app and
        // the settings screen asks to be started again.
        tap(dialog.findViewById(R.id.dialog_preference_theme_dark_mode_on));
        tap(dialog.findViewById(R.id.dialog_preference_theme_dark_theme_black));
        tap(dialog.findViewById(R.id.dialog_preference_theme_ok_btn));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(SettingsActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // Clearing the field makes open() build a new settings screen, starting again from the
        // header list.
        settings = null;
        assertTrue(open(R.string.pref_header_trakt, R.string.pref_key_trakt_periodic_sync_time).isEnabled());
    }

    @Test
    @Config(shadows = {PaidBilling.Client.class, PaidBilling.OwnedPurchase.class})
    public void backOnTheSettingsRestartedByAThemeChangeOpensTheMainScreenAndClosesTheSettings() throws Exception {
        startMain();
        await(() -> prefs().getBoolean("premium_user", false));
        open(R.string.pref_header_premium, R.string.pref_key_theme_selection);
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.dialog_preference_theme_dark_mode_on));
        tap(dialog.findViewById(R.id.dialog_preference_theme_ok_btn));
        // Builds the settings screen from the intent the theme change started, as the relaunch
        // would.
        settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        idle();

        // A down event and an up event together make one back press.
        settings.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settings.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void theDataSettingsShowTheImageStorage() throws Exception {
        // 1500 bytes of poster file are shown as 2 kB, while the absence of any actor image shows
        // as 0 B.
        try (FileOutputStream poster = new FileOutputStream(new File(app.getFilesDir(), "poster_100.jpg"))) {
            poster.write(new byte[1500]);
        }
        open(R.string.data);
        assertNotNull(text(settings.getWindow().getDecorView(), "Poster - 2 kB"));
        assertNotNull(text(settings.getWindow().getDecorView(), "Actor - 0 B"));
    }

    @Test
    public void aboutSendsItsIntentsAndOpensTheChangelogLicencesAndDataOrigin() {
        open(R.string.about, R.string.pref_key_rate);
        // Each click here is on a row of the about page, which stays showing, and each row's
        // intent is read from the recorded starts in turn.
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().startsWith("https://play.google.com/"));
        open(R.string.pref_key_feedback);
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        // Feedback is wrapped in a chooser; the inner intent is the SENDTO one.
        assertEquals(Intent.ACTION_SENDTO, ((Intent) mail.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        open(R.string.pref_app_version_changelog);
        assertNotNull(text(latestDialog(), "150 ()"));
        ShadowDialog.getLatestDialog().dismiss();

        open(R.string.pref_open_source);
        // The licences dialog holds a WebView as the first child of its custom panel; its URL
        // shows which asset page was loaded.
        android.webkit.WebView licences = (android.webkit.WebView) ((android.view.ViewGroup) ShadowDialog
                .getLatestDialog().findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        assertEquals("file:///android_asset/licenses.html", licences.getUrl());
        ShadowDialog.getLatestDialog().dismiss();

        open(R.string.pref_key_data_origin);
        assertNotNull(text(settings.getWindow().getDecorView(), "Visit TMDB"));
    }

    @Test
    public void automaticUpdatesOnScheduleTheDailyWorkAndOffCancelIt() throws Exception {
        // Starts from off, so the first tap turns automatic updates on.
        prefs().edit().putBoolean(app.getString(R.string.pref_key_auto_update), false).commit();
        open(R.string.pref_header_update);
        // The row is found by its title, so the title is read from the preference rather than
        // written out here.
        String autoUpdate = page().findPreference(app.getString(R.string.pref_key_auto_update)).getTitle().toString();

        tap(text(settings.getWindow().getDecorView(), autoUpdate));
        // Turning the setting on must queue the work tagged update_daily_tag; turning it off
        // stores false and the queued work goes away.
        await(() -> hasQueuedWork("update_daily_tag"));

        tap(text(settings.getWindow().getDecorView(), autoUpdate));
        assertFalse(prefs().getBoolean(app.getString(R.string.pref_key_auto_update), true));
        await(() -> !hasQueuedWork("update_daily_tag"));
    }

    @Test
    public void theUpdateLogListsTheUpdatesThatRan() {
        // The two rows differ only in type and message, and the update log must show the first and
        // not the second.
        insert("logs", "type", "0", "status", "0", "message", "3 shows updated");
        insert("logs", "type", "1", "status", "0", "message", "Trakt synced");

        open(R.string.pref_header_update, R.string.update_logs_key);
        View screen = settings.getWindow().getDecorView();
        assertNotNull(text(screen, "3 shows updated"));
        assertEquals(null, text(screen, "Trakt synced"));
    }
}
