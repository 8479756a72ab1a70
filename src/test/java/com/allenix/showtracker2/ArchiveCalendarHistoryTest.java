/*
 * Drives the archive, calendar and history screens as a user would, over three shows and a few
 * episodes written through the app's content provider. The @Before method stores a started-before
 * state and inserts the shows. Each test then builds its activity with Robolectric, taps, swipes
 * or runs toolbar actions, and reads back the rows or texts shown. Where a change reaches the
 * screen through background loading, the test polls with await instead of asserting at once. The
 * premium tests first start MainActivity under the PaidBilling shadows and wait until premium_user
 * is stored as true, and only then open the screen under test.
 */
package com.allenix.showtracker2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.allenix.showtracker2.activity.ArchiveActivity;
import com.allenix.showtracker2.features.calendar.CalendarActivity;
import com.allenix.showtracker2.features.history.HistoryActivity;
import com.allenix.showtracker2.model.show.ShowItem;
import com.android.billingclient.api.PaidBilling;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import history.HistoryAdapter;
import history.HistoryItem;
import history.WatchedItem;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import ui.cards.CardAdapter;

/**
 * The archive (R1, R2), the calendar (C1, C2) and the watch history (H1, H2) as a finger uses them;
 * the premium parts as a paying user (the free prompts are PremiumTest's).
 */
public class ArchiveCalendarHistoryTest extends AppTestCase {

    /**
     * The provider authority under which the shows and episodes paths are written and queried.
     */
    private static final Uri BASE = Uri.parse("content://com.allenix.showtracker2.showtrackerprovider");

    @Before
    public void threeShows() {
        startedBefore();
        show(100, "Alpha", 4, "Continuing");
        show(200, "Beta", 4, "Ended");
        show(300, "Gamma", 0, "Continuing");
    }

    private void show(int id, String title, int watchlist, String status) {
        // Every column is passed as a string, built by the values helper from name and value
        // pairs. Every show starts with two episodes counted and none watched.
        app.getContentResolver().insert(BASE.buildUpon().appendPath("shows").build(), values("show_id", "" + id,
                "show_title", title, "show_priority", "" + watchlist, "show_archived", "0", "show_status", status,
                "show_rating", "7", "show_genre", "Drama", "show_count_episodes", "2", "show_count_watched", "0"));
    }

    /** An episode of season 1 aired on the date; watched at the given time unless it is null. */
    private void episode(int id, int show, int number, String aired, LocalDateTime watched) {
        // The watched date is stored as epoch milliseconds in the system time zone. An unwatched
        // episode gets episode_watched 0 and a null date.
        app.getContentResolver().insert(BASE.buildUpon().appendPath("episodes").build(), values("episode_id", "" + id,
                "episode_season_number", "1", "episode_episode_number", "" + number, "episode_title", "E" + id,
                "episode_first_aired", aired, "episode_watched", watched == null ? "0" : "1", "episode_watched_date",
                watched == null ? null : "" + watched.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                "show_id_ref_episode", "" + show));
    }

    /**
     * Reads the show's priority back from the provider. It returns -1 when no row matches, which
     * is how the remove test detects that the show was deleted.
     */
    private int watchlist(int showId) {
        try (Cursor cursor = app.getContentResolver().query(BASE.buildUpon().appendPath("shows").build(),
                new String[] {"show_priority"}, "show_id=?", new String[] {"" + showId}, null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : -1;
        }
    }

    /** The texts shown inside the view, in screen order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // The predicate always returns false, so no view counts as a match and the call only
        // serves to collect each non-empty text in visiting order.
        AppDriver.findOnScreen(view, v -> {
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                texts.add(((TextView) v).getText().toString());
            }
            return false;
        });
        return texts;
    }

    private static View text(View root, String text) {
        // Returns the first TextView whose whole text equals the given string.
        return AppDriver.findOnScreen(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    private static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static void tap(View view) {
        // With false, this is the plain tap; the tests pass true for the press that brings up the
        // action sheet. idle lets the tap's effects run.
        AppDriver.tap(view, false);
        idle();
    }

    private static void menu(Activity activity, int id) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        idle();
    }

    // ---- archive

    private List<String> archived(ArchiveActivity archive) {
        RecyclerView list = archive.findViewById(R.id.show_recycler_view);
        // Reads the titles from the adapter's items instead of the drawn rows, so rows scrolled
        // out of view still count.
        return ((CardAdapter) list.getAdapter()).getItems().stream()
                .map(item -> ((ShowItem) item).getTitle()).collect(Collectors.toList());
    }

    @Test
    public void theArchiveListsArchivedShowsInItsSortOrderAndItsSearchNarrowsThem() throws Exception {
        ArchiveActivity archive = Robolectric.setupActivity(ArchiveActivity.class);
        idle();
        // Gamma, with priority 0, is absent, and the default order puts Alpha first.
        assertEquals(List.of("Alpha", "Beta"), archived(archive));

        // a changed archive sort order (alphabetic, descending) reloads the list
        prefs().edit().putString(app.getString(R.string.pref_key_sort_order_archived), "1").commit();
        // The list reloads on its own after the preference write, so the test polls rather than
        // asserting once.
        await(() -> archived(archive).equals(List.of("Beta", "Alpha")));

        menu(archive, R.id.action_filter_inactive);
        ((TextView) archive.findViewById(R.id.search_src_text)).setText("alp");
        // Only Alpha's title contains "alp"; Beta drops out of the list.
        await(() -> archived(archive).equals(List.of("Alpha")));
    }

    @Test
    public void restoreMovesTheShowToWatchingNowWithUndoAndRemoveDeletesIt() throws Exception {
        ArchiveActivity archive = Robolectric.setupActivity(ArchiveActivity.class);
        idle();
        // The true flag gives the press that opens the show's action sheet, where Restore and
        // Remove are offered.
        AppDriver.tap(text(decor(archive), "Alpha"), true);
        idle();
        tap(text(decor(archive), "Restore"));
        // The provider row changes at once, while the list catches up later; hence the await on
        // the next line.
        assertEquals(0, watchlist(100));
        await(() -> archived(archive).equals(List.of("Beta")));

        tap(text(decor(archive), "Undo"));
        // Undo puts back the priority of 4 that Alpha had before the restore.
        assertEquals(4, watchlist(100));
        await(() -> archived(archive).equals(List.of("Alpha", "Beta")));

        AppDriver.tap(text(decor(archive), "Beta"), true);
        idle();
        tap(text(decor(archive), "Remove"));
        // Remove asks for confirmation in a further dialog, and this tap confirms it.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sheet_action_remove));
        assertEquals(-1, watchlist(200));
        await(() -> archived(archive).equals(List.of("Alpha")));
    }

    // ---- calendar: the week of Sunday, March 2, 2025

    private CalendarActivity calendarAtMarch5() {
        // Alpha airs on Wednesday March 5 and Friday March 7, and Beta on March 5 only.
        episode(1001, 100, 1, "2025-03-05", null);
        episode(2001, 200, 1, "2025-03-05", null);
        episode(1002, 100, 2, "2025-03-07", null);
        // The startDate extra selects March 5, so the grid opens on the week from Sunday March 2.
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class,
                new Intent(app, CalendarActivity.class).putExtra("startDate", "2025-03-05")).setup().get();
        idle();
        return calendar;
    }

    /** The day cells on screen, in the grid's order. */
    private static List<View> days(Activity calendar) {
        List<View> days = new ArrayList<>();
        AppDriver.findOnScreen(calendar.findViewById(R.id.activity_calendar_calendar_view),
                v -> v.getId() == R.id.list_item_calendar_day_layout && !days.add(v));
        return days;
    }

    private static List<String> listed(Activity calendar) {
        return texts(calendar.findViewById(R.id.activity_calendar_recycler_view));
    }

    @Test
    public void theWeekShowsEachShowOnItsAirDaysAndATappedDayListsItsEpisodes() {
        CalendarActivity calendar = calendarAtMarch5();
        List<View> week = days(calendar);
        assertEquals(7, week.size());
        // Index 3 is Wednesday March 5, counting from Sunday March 2 at 0; index 5 is Friday March
        // 7.
        assertEquals(List.of("Alpha", "Beta"), texts(week.get(3)));
        assertEquals(List.of("Alpha"), texts(week.get(5)));
        // the start date is selected: its episodes are listed
        assertEquals(List.of("A", "Alpha", "S01E01", "B", "Beta", "S01E01"), listed(calendar));

        tap(week.get(5));
        assertEquals(List.of("A", "Alpha", "S01E02"), listed(calendar));

        // a day without episodes, tapped on its empty middle, lists none
        tap(week.get(0));
        assertEquals(List.of(), listed(calendar));
        assertEquals(View.VISIBLE, calendar.findViewById(R.id.empty_layout).getVisibility());

        // the scroll to the empty state takes half a second; a touch meanwhile only stops it
        idle();
        tap(week.get(3));
        // Tapping Beta's entry opens its episode card, titled with season, episode and the episode
        // title E2001.
        tap(text(calendar.findViewById(R.id.activity_calendar_recycler_view), "Beta"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("S1E1 - E2001", ((TextView) dialog.findViewById(R.id.card_episode_title)).getText().toString());
    }

    @Test
    public void aChangedFirstDayOfTheWeekReordersTheWeekOnReturn() {
        ActivityController<CalendarActivity> controller = Robolectric.buildActivity(CalendarActivity.class,
                new Intent(app, CalendarActivity.class).putExtra("startDate", "2025-03-05")).setup();
        idle();
        controller.pause();
        // The week's first day is changed while the activity is paused, so it takes effect in
        // onResume.
        prefs().edit().putString(app.getString(R.string.pref_key_start_day_of_week), "1").commit();
        controller.resume();
        idle();
        List<String> header = texts(controller.get().findViewById(R.id.activity_calendar_calendar_view));
        // The week now starts on Monday March 3, so the header begins with MON 3 and then TUE 4.
        assertEquals(List.of("MON", "3", "TUE", "4"), header.subList(0, 4));
    }

    @Test
    @Config(shadows = {PaidBilling.Client.class, PaidBilling.OwnedPurchase.class})
    public void forAPayingUserTheGranularitySwitchTurnsTheWeekIntoTheMonthAndBack() throws Exception {
        startMain();
        // The paid purchase reaches the app only after the main screen starts, and premium_user is
        // set in the background.
        await(() -> prefs().getBoolean("premium_user", false));
        CalendarActivity calendar = calendarAtMarch5();

        menu(calendar, R.id.action_calendar_granularity);
        List<View> month = days(calendar);
        // February 23 to April 5: six rows
        assertEquals(42, month.size());
        assertEquals(List.of("5", "A", "B"), texts(month.get(10)));
        // Index 12 is Friday March 7, which holds only Alpha's second episode.
        assertEquals(List.of("7", "A"), texts(month.get(12)));
        assertEquals("March 2025", calendar.getTitle().toString());
        Toolbar bar = calendar.findViewById(R.id.toolbar);
        // The menu item names the granularity the switch leads to next, so it reads Week while the
        // month is shown.
        assertEquals("Week", bar.getMenu().findItem(R.id.action_calendar_granularity).getTitle().toString());

        tap(month.get(12));
        assertEquals(List.of("A", "Alpha", "S01E02"), listed(calendar));

        menu(calendar, R.id.action_calendar_granularity);
        // Switching again returns the grid to a single week, and the item reads Month once more.
        assertEquals(7, days(calendar).size());
        assertEquals("Month", bar.getMenu().findItem(R.id.action_calendar_granularity).getTitle().toString());
    }

    @Test
    @Config(shadows = {PaidBilling.Client.class, PaidBilling.OwnedPurchase.class})
    public void aWiderDateRangeOnReturnShowsTheEpisodesOfItsLastMonthToTheMonthsEnd() throws Exception {
        startMain();
        await(() -> prefs().getBoolean("premium_user", false));
        // A range value of 1 is stored before the calendar opens; the value is changed to 2 later,
        // during the pause.
        prefs().edit().putString(app.getString(R.string.pref_key_calendar_date_range), "1").commit();
        // This May 20 episode lies outside the first range and inside the wider one, so it proves
        // that the range was reloaded.
        episode(1001, 100, 1, "2025-05-20", null);
        ActivityController<CalendarActivity> controller = Robolectric.buildActivity(CalendarActivity.class,
                new Intent(app, CalendarActivity.class).putExtra("startDate", "2025-03-05")).setup();
        idle();
        CalendarActivity calendar = controller.get();
        menu(calendar, R.id.action_calendar_granularity);
        controller.pause();
        // two months either side of March: January to May, May the last
        prefs().edit().putString(app.getString(R.string.pref_key_calendar_date_range), "2").commit();
        controller.resume();
        idle();
        // the scroll to the empty start date takes half a second; a touch meanwhile only stops it
        idle();
        View pages = calendar.findViewById(R.id.activity_calendar_calendar_view);
        // Each swipe pages on one month, from March to April and then to May, the last month of
        // the range.
        AppDriver.swipe(pages);
        idle();
        AppDriver.swipe(pages);
        idle();
        assertEquals("May 2025", calendar.getTitle().toString());
        // May 2025: April 27 to June 7
        assertEquals(List.of("20", "A"), texts(days(calendar).get(23)));
    }

    // ---- history

    private HistoryActivity history;

    /** Beta's one episode watched on March 6; of Alpha's two only the first, on March 5. */
    private RecyclerView paidHistory() throws Exception {
        startMain();
        await(() -> prefs().getBoolean("premium_user", false));
        // Episode 1002 stays unwatched, so it never appears in the history.
        episode(1001, 100, 1, "2025-03-01", LocalDateTime.of(2025, 3, 5, 20, 0));
        episode(1002, 100, 2, "2025-03-02", null);
        episode(2001, 200, 1, "2025-03-01", LocalDateTime.of(2025, 3, 6, 21, 0));
        history = Robolectric.setupActivity(HistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.recycler_view);
        // The history fills in the background, so the test waits for the first rows before
        // returning the list.
        await(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Headers as "header", episodes by their id. */
    private static List<String> rows(RecyclerView list) {
        HistoryAdapter adapter = (HistoryAdapter) list.getAdapter();
        // A header row becomes the literal string "header", and an episode row becomes its id as
        // text.
        return IntStream.range(0, adapter.getItemCount()).mapToObj(adapter::getItem).map((HistoryItem item) ->
                item.isHeader() ? "header" : "" + ((WatchedItem) item).getId()).collect(Collectors.toList());
    }

    @Test
    @Config(shadows = {PaidBilling.Client.class, PaidBilling.OwnedPurchase.class})
    public void theHistoryListsWatchedEpisodesUnderTheirDaysAndOpensThem() throws Exception {
        RecyclerView list = paidHistory();
        // The newest day comes first: Beta's episode 2001 from March 6, then Alpha's 1001 from
        // March 5, each under its own day header.
        assertEquals(List.of("header", "2001", "header", "1001"), rows(list));
        // Beta's only season, watched in one go, stands as one entry
        assertTrue(texts(list).containsAll(List.of("Thursday, Mar 6, 2025", "Season 1", "S01E01 - E1001", "8:00 PM")));

        // A plain tap on a history entry opens the episode card.
        tap(text(list, "Alpha"));
        assertEquals("S1E1 - E1001", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.card_episode_title))
                .getText().toString());
        // The card is dismissed so that the next latest dialog is the action sheet opened below.
        ShadowDialog.getLatestDialog().dismiss();

        // The press with true opens the sheet, whose action for the show is visible.
        AppDriver.tap(text(list, "Beta"), true);
        idle();
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.sheet_action_tv_show).getVisibility());
    }

    @Test
    @Config(shadows = {PaidBilling.Client.class, PaidBilling.OwnedPurchase.class})
    public void aSubmittedSearchNarrowsTheHistoryToMatchingShows() throws Exception {
        RecyclerView list = paidHistory();
        Toolbar bar = history.findViewById(R.id.toolbar);
        // The search view exists only once the action is expanded, so it is expanded before the
        // view is read.
        bar.getMenu().findItem(R.id.action_search).expandActionView();
        SearchView search = (SearchView) bar.getMenu().findItem(R.id.action_search).getActionView();

        // The query is submitted, as the true argument asks, and the list is refiltered in the
        // background.
        search.setQuery("alp", true);
        await(() -> rows(list).equals(List.of("header", "1001")));

        search.setQuery("zzz", true);
        // No show matches zzz, so every row, headers included, disappears.
        await(() -> rows(list).isEmpty());
        assertEquals(View.VISIBLE, history.findViewById(R.id.container).getVisibility());
    }
}
