/*
 * Drives the schedule tabs of MainActivity in Robolectric against one show, id 100, with three
 * season-1 episodes that aired 7 and 6 days ago and air in 2 days, dated from today. tab() opens
 * the activity at a tab index and returns that tab's RecyclerView, and rows() turns the adapter's
 * items into "header" or an episode id, so order and grouping compare as plain lists. tapEye waits
 * for the database write and then for the fragment's loaders to stay idle, because the list
 * reloads asynchronously after a change. The date-change test reaches a private receiver by
 * reflection to set its stored date back a day.
 */
package com.allenix.showtracker2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allenix.showtracker2.activity.MainActivity;
import com.allenix.showtracker2.features.calendar.CalendarActivity;
import com.allenix.showtracker2.features.showcontent.ShowContentActivity;
import com.allenix.showtracker2.model.episode.Headered;
import com.allenix.showtracker2.model.episode.PrimaryEpisode;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import app.airtime.DateChangeReceiver;
import app.schedule.EpisodeListFragment;
import app.schedule.ScheduleAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Recent and Upcoming tabs (M1, M2) and what a finger does to their episodes: the episode
 * dialog (E1), the watched eye (E2), the "more" sheet (E3); the date-change reload (I2).
 */
public class EpisodeTabsTest extends AppTestCase {

    /**
     * Provider authority; a table name and, for one row, an id are appended to it.
     */
    private static final Uri BASE = Uri.parse("content://com.allenix.showtracker2.showtrackerprovider");

    /**
     * The activity built by the latest tab(); fragmentOf and the more-sheet intents read from it.
     */
    private MainActivity main;

    @Before
    public void twoAiredEpisodesAndOneToCome() {
        startedBefore();
        insert("shows", "show_id", "100", "show_title", "Test", "show_priority", "0", "show_archived", "0",
                "show_rating", "7.5", "show_genre", "Drama", "show_count_episodes", "3", "show_count_watched", "0");
        // Days are relative to today: -7 and -6 fall in Recent, +2 in Upcoming.
        episode(1001, 1, "Pilot", -7);
        episode(1002, 2, "Second", -6);
        episode(1003, 3, "Third", 2);
    }

    private void insert(String table, String... pairs) {
        app.getContentResolver().insert(BASE.buildUpon().appendPath(table).build(), values(pairs));
    }

    /**
     * Every episode is unwatched, in season 1 of show 100, with an IMDb id of "tt" plus its id, so
     * 1002 gets tt1002, which the more-sheet test looks for.
     */
    private void episode(int id, int number, String title, int airedInDays) {
        insert("episodes", "episode_id", String.valueOf(id), "episode_season_number", "1",
                "episode_episode_number", String.valueOf(number), "episode_title", title,
                "episode_description", title + " overview", "episode_imdb", "tt" + id, "episode_watched", "0",
                "episode_first_aired", LocalDate.now().plusDays(airedInDays).toString(), "show_id_ref_episode", "100");
    }

    /**
     * moveToFirst's result is ignored, so show 100 must exist; its row is read by id.
     */
    private String show(String column) {
        try (Cursor cursor = app.getContentResolver().query(BASE.buildUpon().appendPath("shows").appendPath("100").build(),
                null, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndexOrThrow(column));
        }
    }

    /** The main screen opened at a tab, and that tab's list. */
    private RecyclerView tab(int index) {
        // The tests use tab 0 for Recent and tab 2 for Upcoming.
        main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("starting_tab", index)).setup().get();
        idle();
        return (RecyclerView) AppDriver.findOnScreen(main.getWindow().getDecorView(),
                v -> v.getId() == R.id.fragment_schedule_recycler_view);
    }

    private static List<String> rows(RecyclerView list) {
        // Each item is a Headered: a header maps to "header", any other item to its PrimaryEpisode
        // id, e.g. [header, 1002, header, 1001] for Recent.
        return ((List<?>) ((ScheduleAdapter) list.getAdapter()).getItems()).stream()
                .map(item -> ((Headered) item).isHeader() ? "header" : String.valueOf(((PrimaryEpisode) item).getId()))
                .collect(Collectors.toList());
    }

    private static View row(RecyclerView list, String title) {
        // Finds the first TextView in the list whose text is the title, i.e. the title on that
        // episode's card.
        return AppDriver.findOnScreen(list, v -> v instanceof TextView && title.equals(((TextView) v).getText().toString()));
    }

    private static void tap(View view) {
        AppDriver.tap(view, false);
        idle();
    }

    private EpisodeListFragment fragmentOf(RecyclerView list) {
        // Several tabs each host an EpisodeListFragment, so the one whose view holds this
        // RecyclerView is picked; get() throws if none does.
        return (EpisodeListFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof EpisodeListFragment && f.getView().findViewById(
                        R.id.fragment_schedule_recycler_view) == list).findFirst().get();
    }

    /** Taps the eye on the episode's card; waits until the write is done and the list has reloaded. */
    private void tapEye(RecyclerView list, String title, BooleanSupplier written) throws InterruptedException {
        // findContainingItemView climbs from the title to its card, so the eye tapped belongs to
        // the same episode.
        tap(list.findContainingItemView(row(list, title)).findViewById(R.id.card_schedule_stream_watched));
        await(written);
        LoaderManager loaders = LoaderManager.getInstance(fragmentOf(list));
        // The counter resets to 0 while loaders run and the loop ends after three checks in a row,
        // 100 ms apart, find none; loaders running on the first pass and idle on the next three
        // end it after four passes.
        for (int quiet = 0; quiet < 3; quiet = loaders.hasRunningLoaders() ? 0 : quiet + 1) {
            idle();
            Thread.sleep(100);
        }
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void recentListsAiredEpisodesNewestFirstAndUpcomingTheOnesToCome() {
        // Recent puts 1002 (6 days ago) before 1001 (7 days ago), each under its own header;
        // Upcoming holds only 1003.
        assertEquals(List.of("header", "1002", "header", "1001"), rows(tab(0)));
        assertEquals(List.of("header", "1003"), rows(tab(2)));
    }

    @Test
    public void hideWatchedAndTheItemCountNarrowTheRecentListAsTheyChange() throws Exception {
        // Hide-watched is on before the tab opens, so the reload after marking drops the episode.
        prefs().edit().putBoolean(app.getString(R.string.pref_key_hide_watched_items), true).commit();
        RecyclerView list = tab(0);

        // marked watched, the episode leaves the list when it reloads
        tapEye(list, "Second", () -> "1".equals(show("show_count_watched")));
        assertEquals(List.of("header", "1001"), rows(list));

        // Changing the preferences while the tab is open must change the list without reopening
        // it; with these values it is expected to end up empty.
        prefs().edit().putBoolean(app.getString(R.string.pref_key_hide_watched_items), false)
                .putString(app.getString(R.string.pref_key_recent_items), "5").commit();
        await(() -> rows(list).equals(List.of()));
    }

    @Test
    public void tappingAnEpisodeOpensItsDialogAndNextMovesOn() {
        tap(row(tab(0), "Pilot"));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("S1E1 - Pilot", text(dialog, R.id.card_episode_title));
        // The subtitle counts days from the air date; the first episode has no Previous, so the
        // negative button is gone.
        assertEquals("Aired 7 days ago", text(dialog, R.id.card_episode_subtitle));
        assertEquals("Pilot overview", text(dialog, R.id.card_episode_description));
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());

        // Next closes this dialog and opens a new one for episode 2, which does have a Previous
        // button.
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));

        AlertDialog next = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(dialog.isShowing());
        assertEquals("S1E2 - Second", text(next, R.id.card_episode_title));
        assertEquals("Previous", next.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void theEyeMarksAnEpisodeWatchedAndUnwatchedAndTheShowFollows() throws Exception {
        RecyclerView list = tab(0);
        // Marking Pilot watched moves the show's next episode to 1002 and opens no dialog;
        // unmarking moves it back to 1001.
        tapEye(list, "Pilot", () -> "1".equals(show("show_count_watched")));
        assertEquals("1002", show("show_next_episode_id"));
        assertNull(ShadowDialog.getLatestDialog());

        tapEye(list, "Pilot", () -> "0".equals(show("show_count_watched")));
        assertEquals("1001", show("show_next_episode_id"));

        // the dialog's eye does the same and shows the watched date
        tap(row(list, "Second"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.card_episode_watched));
        // The watched date shows in the dialog right after the tap; the database count is awaited
        // only afterwards.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.watched_date_container).getVisibility());
        await(() -> "1".equals(show("show_count_watched")));
    }

    @Test
    public void aLongPressOpensTheMoreSheetWithTheShowTheCalendarAndImdb() {
        RecyclerView list = tab(0);
        // true makes the tap a long press, which opens the more sheet.
        AppDriver.tap(row(list, "Pilot"), true);
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The IMDb action is visible because the episode has an IMDb id.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.sheet_action_imdb).getVisibility());

        tap(sheet.findViewById(R.id.sheet_action_tv_show));
        Intent show = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowContentActivity.class.getName(), show.getComponent().getClassName());
        // The show id, season and episode of Pilot go to ShowContentActivity as extras, and the
        // sheet closes.
        assertEquals(100, show.getIntExtra("showId", 0));
        assertEquals(1, show.getIntExtra("season", 0));
        assertEquals(1, show.getIntExtra("episode", 0));
        assertFalse(sheet.isShowing());

        AppDriver.tap(row(list, "Second"), true);
        idle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sheet_action_calendar));
        Intent calendar = shadowOf(main).getNextStartedActivity();
        assertEquals(CalendarActivity.class.getName(), calendar.getComponent().getClassName());
        // The calendar opens at Second's air date, 6 days ago.
        assertEquals(LocalDate.now().minusDays(6).toString(), calendar.getStringExtra("startDate"));

        AppDriver.tap(row(list, "Second"), true);
        idle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sheet_action_imdb));
        // This intent is started from the application, so it is read from the application's
        // shadow, not the activity's.
        Intent imdb = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, imdb.getAction());
        assertTrue(imdb.getDataString().contains("tt1002"));
    }

    @Test
    public void aDateChangeWhileTheTabIsResumedReloadsIt() throws Exception {
        RecyclerView list = tab(2);
        // an episode written without telling the observers, as the provider's insert does
        episode(1004, 4, "Fourth", 1);
        // The new episode airs tomorrow, but the list still shows only 1003 because no observer
        // was told.
        assertEquals(List.of("header", "1003"), rows(list));

        EpisodeListFragment upcoming = fragmentOf(list);
        // Reflection reaches the fragment's private receiver and the receiver's stored date.
        Field receiver = EpisodeListFragment.class.getDeclaredField("dateChangeReceiver");
        receiver.setAccessible(true);
        Field date = DateChangeReceiver.class.getDeclaredField("currentDate");
        date.setAccessible(true);
        // the day before: the next time tick comes after midnight
        date.set(receiver.get(upcoming), LocalDate.now().minusDays(1));

        // After the tick the list is expected to reload and show 1004 (tomorrow) before 1003 (in
        // two days), each under its own header.
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        await(() -> rows(list).equals(List.of("header", "1004", "header", "1003")));
    }
}
