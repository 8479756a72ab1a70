/*
 * Drives the Shows tab of the main screen through Robolectric as a finger would, against three
 * shows and five episodes inserted through the content provider before each test. Taps, long
 * presses and toolbar picks go through AppDriver and idle. Assertions read back the adapter's
 * rows, texts on screen, started activities, or the show_priority column queried from the
 * provider. Tests that need extra rows insert them before calling startOnShows, and every helper
 * that reads list needs startOnShows to have run.
 */
package com.allenix.showtracker2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.allenix.showtracker2.activity.ArchiveActivity;
import com.allenix.showtracker2.activity.MainActivity;
import com.allenix.showtracker2.features.calendar.CalendarActivity;
import com.allenix.showtracker2.features.externalsearch.SearchActivity;
import com.allenix.showtracker2.features.history.HistoryActivity;
import com.allenix.showtracker2.features.showcontent.ShowContentActivity;
import com.allenix.showtracker2.model.NamedItem;
import com.allenix.showtracker2.model.show.ShowItem;
import com.google.android.material.navigation.NavigationView;

import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

import androidx.appcompat.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import ui.cards.CardAdapter;
import ui.cards.ShowModuleAdapter;
import ui.cards.ShowPosterAdapter;

/**
 * The Shows tab (M3-M10) as a finger uses it: cards in each layout, the filter and search, opening
 * a show, the selection actions with their undo, the search button; the drawer's hamburger (M11).
 */
public class ShowsTabTest extends AppTestCase {

    /**
     * Authority of the app's content provider; every insert and query here appends the shows or
     * episodes path to it.
     */
    private static final Uri BASE = Uri.parse("content://com.allenix.showtracker2.showtrackerprovider");

    /**
     * Both are set by startOnShows and read by the row, text and selection helpers.
     */
    private MainActivity main;
    private RecyclerView list;

    /**
     * Alpha and Gamma sit on watchlist 0 and Beta on 1, which gives the Watching Now and Watching
     * Soon groups. Alpha has watched 1 of 2 with episode 1002 next. Beta is ended with nothing
     * next. Gamma has watched none, with 3001, airing in five days, next; the episodes with -3
     * aired three days ago.
     */
    @Before
    public void threeShows() {
        startedBefore();
        show(100, "Alpha", 0, "Continuing", 2, 1, 1002);
        show(200, "Beta", 1, "Ended", 1, 1, 0);
        show(300, "Gamma", 0, "Continuing", 2, 0, 3001);
        episode(1001, 100, 1, 1, -3, 1);
        episode(1002, 100, 1, 2, -3, 0);
        episode(2001, 200, 1, 1, -3, 1);
        episode(3001, 300, 2, 1, 5, 0);
        episode(3002, 300, 2, 2, 5, 0);
    }

    /**
     * Inserts one show row with the watchlist stored in show_priority. A next id of 0 stores null
     * in show_next_episode_id, as for Beta. The counts are stored as given, not computed from the
     * episode rows.
     */
    private void show(int id, String title, int watchlist, String status, int episodes, int watched, int next) {
        app.getContentResolver().insert(BASE.buildUpon().appendPath("shows").build(), values("show_id", "" + id,
                "show_title", title, "show_priority", "" + watchlist, "show_archived", "0", "show_status", status,
                "show_rating", "7", "show_genre", "Drama", "show_count_episodes", "" + episodes,
                "show_count_watched", "" + watched, "show_next_episode_id", next == 0 ? null : "" + next));
    }

    /**
     * The first-aired date is today shifted by airedInDays, so negative values lie before the run
     * date and positive ones after it.
     */
    private void episode(int id, int show, int season, int number, int airedInDays, int watched) {
        app.getContentResolver().insert(BASE.buildUpon().appendPath("episodes").build(), values("episode_id", "" + id,
                "episode_season_number", "" + season, "episode_episode_number", "" + number, "episode_title", "E" + id,
                "episode_first_aired", LocalDate.now().plusDays(airedInDays).toString(),
                "episode_watched", "" + watched, "show_id_ref_episode", "" + show));
    }

    /** The main screen on the Shows tab. */
    private void startOnShows() {
        // The starting_tab extra 1 opens the Shows tab.
        main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("starting_tab", 1)).setup().get();
        idle();
        list = (RecyclerView) AppDriver.findOnScreen(decor(main), v -> v.getId() == R.id.show_recycler_view);
        // Each call takes one intent off the shadow's queue of started activities. The empty loop
        // drains that queue, so later getNextStartedActivity checks see only what the test's own
        // taps start.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the start's own requests (notification permission) are not the tab's
        }
    }

    private static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Show titles, and section headers in brackets. */
    private List<String> rows() {
        // Headers are told apart by isHeader and cast to NamedItem, other items to ShowItem. The
        // setup data thus gives [Watching Now], Alpha, Gamma, [Watching Soon], Beta.
        return ((CardAdapter) list.getAdapter()).getItems().stream().map(item -> item.isHeader()
                ? "[" + ((NamedItem) item).getName() + "]" : ((ShowItem) item).getTitle()).collect(Collectors.toList());
    }

    private static View text(View root, String text) {
        // The whole text must match exactly, so "Alpha" does not match a longer label containing
        // it; callers pass the result to assertNull when a label must be gone.
        return AppDriver.findOnScreen(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    private static void tap(View view) {
        // false makes it a plain tap; selectAndPick passes true for a long press.
        AppDriver.tap(view, false);
        idle();
    }

    /** Picks the toolbar's menu item as a finger would (its listeners, then the screen). */
    private static void menu(Activity activity, int id) {
        Toolbar bar = activity.findViewById(R.id.toolbar);
        // Flags 0 request no extra behaviour, and idle lets the item's effects run before the
        // caller looks at the screen.
        bar.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    private void awaitRows(String... rows) throws InterruptedException {
        // Called with no arguments it waits for an empty list, as in the no-match case.
        await(() -> rows().equals(List.of(rows)));
    }

    private int watchlist(int showId) {
        try (Cursor cursor = app.getContentResolver().query(BASE.buildUpon().appendPath("shows").build(),
                new String[] {"show_priority"}, "show_id=?", new String[] {"" + showId}, null)) {
            // Gives -1 when no row has that id, which is how the remove test proves the show is
            // gone; archiving shows up here as 4 and the Watched move as 3.
            return cursor.moveToFirst() ? cursor.getInt(0) : -1;
        }
    }

    /** A long press on the show's card, then the action bar's item with that title. */
    private void selectAndPick(String show, String action) {
        // The long press starts selection mode, which puts the action titles on screen for the tap
        // that follows.
        AppDriver.tap(text(list, show), true);
        idle();
        tap(text(decor(main), action));
    }

    @Test
    public void showsAreListedByWatchlistWithProgressAndNextEpisode() {
        startOnShows();

        assertEquals(List.of("[Watching Now]", "Alpha", "Gamma", "[Watching Soon]", "Beta"), rows());
        View alpha = list.findContainingItemView(text(list, "Alpha"));
        // Alpha's next episode id is 1002, season 1 number 2, hence this subtitle.
        assertEquals("Season 1, Episode 2", ((TextView) alpha.findViewById(R.id.card_show_subtitle)).getText().toString());
        ProgressBar progress = alpha.findViewById(R.id.card_show_progress);
        // Progress 1 and max 2 come from Alpha's show_count_watched and show_count_episodes.
        assertEquals(1, progress.getProgress());
        assertEquals(2, progress.getMax());
        // a show with no next episode shows its status
        assertNotNull(text(list, "Ended"));
    }

    @Test
    public void theLayoutMenuSwitchesTheCardsOfMainArchiveAndHistory() {
        startOnShows();
        // Each layout item swaps the adapter class on the same RecyclerView.
        menu(main, R.id.action_view_module);
        assertTrue(list.getAdapter() instanceof ShowModuleAdapter);
        // The module card writes Alpha's next episode, season 1 episode 2, in short form.
        assertNotNull(text(list, "S01E02"));
        menu(main, R.id.action_view_poster);
        assertTrue(list.getAdapter() instanceof ShowPosterAdapter);
        // The poster layout keeps the same grouping and order.
        assertEquals(List.of("[Watching Now]", "Alpha", "Gamma", "[Watching Soon]", "Beta"), rows());

        // the archive keeps its own layout, history offers stream and module
        ArchiveActivity archive = Robolectric.buildActivity(ArchiveActivity.class).setup().get();
        menu(archive, R.id.action_view_module);
        assertTrue(((RecyclerView) archive.findViewById(R.id.show_recycler_view)).getAdapter() instanceof ShowModuleAdapter);
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        menu(history, R.id.action_view_module);
        Toolbar bar = history.findViewById(R.id.toolbar);
        // Once module is picked in history, the menu offers stream in its place.
        assertTrue(bar.getMenu().findItem(R.id.action_view_stream).isVisible());
        assertFalse(bar.getMenu().findItem(R.id.action_view_module).isVisible());
        // Neither the archive's nor the history's choice touched the main list, which stays on
        // posters.
        assertTrue(list.getAdapter() instanceof ShowPosterAdapter);
    }

    @Test
    public void theFilterChipsAndTheSearchFieldNarrowTheListAndNoMatchShowsTheEmptyState() throws Exception {
        startOnShows();
        // action_filter_inactive is the item that shows the filter bar with its chips and search
        // field; action_filter_active later hides it.
        menu(main, R.id.action_filter_inactive);
        tap(main.findViewById(R.id.show_filter_chip_ended));
        // Only Beta is Ended, and a filtered list carries no group headers.
        awaitRows("Beta");
        // A second tap on the same chip turns it off before the next chip is tried.
        tap(main.findViewById(R.id.show_filter_chip_ended));
        tap(main.findViewById(R.id.show_filter_chip_new_episodes));
        // Alpha and Gamma are the two shows with a next episode id; Beta has none.
        awaitRows("Alpha", "Gamma");
        tap(main.findViewById(R.id.show_filter_chip_new_episodes));

        TextView search = main.findViewById(R.id.search_src_text);
        // Matching ignores case, so "gam" finds Gamma.
        search.setText("gam");
        awaitRows("Gamma");
        search.setText("zzz");
        awaitRows();
        // With no show matching, the empty-state container is visible.
        assertEquals(View.VISIBLE, main.findViewById(R.id.container).getVisibility());

        // hiding the filter clears the search and brings the whole list back
        menu(main, R.id.action_filter_active);
        awaitRows("[Watching Now]", "Alpha", "Gamma", "[Watching Soon]", "Beta");
    }

    @Test
    public void theStatusChipLeavesOutAShowWithoutAStatus() throws Exception {
        // Delta has a null status, zero counts and no next episode.
        show(400, "Delta", 0, null, 0, 0, 0);
        startOnShows();
        menu(main, R.id.action_filter_inactive);
        tap(main.findViewById(R.id.show_filter_chip_continuing));
        // Beta is Ended and Delta, having no status, is not matched either.
        awaitRows("Alpha", "Gamma");
    }

    @Test
    public void tappingAShowOpensItAndTheSearchButtonOpensSearch() {
        startOnShows();
        tap(text(list, "Gamma"));
        Intent show = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowContentActivity.class.getName(), show.getComponent().getClassName());
        // The extra carries the show's id, 300 for Gamma.
        assertEquals(300, show.getIntExtra("showId", 0));

        tap(main.findViewById(R.id.fab_search));
        // The floating search button starts the external search screen.
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void inSelectionATapSelectsAndTheTitleCountsTheShows() {
        startOnShows();
        AppDriver.tap(text(list, "Alpha"), true);
        idle();
        // The selection title counts the chosen shows.
        assertNotNull(text(decor(main), "1 show"));
        tap(text(list, "Gamma"));
        // In selection a tap toggles the card instead of opening the show, so nothing is started.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNotNull(text(decor(main), "2 shows"));

        // deselecting both ends the selection
        tap(text(list, "Gamma"));
        tap(text(list, "Alpha"));
        // With nothing selected the action bar and its Archive item are gone.
        assertNull(text(decor(main), "Archive"));
    }

    @Test
    public void archivingTakesTheShowOutOfTheListAndUndoBringsItBack() throws Exception {
        startOnShows();
        selectAndPick("Alpha", "Archive");
        // Archiving sets show_priority to 4, which takes Alpha out of the Shows list.
        assertEquals(4, watchlist(100));
        awaitRows("[Watching Now]", "Gamma", "[Watching Soon]", "Beta");

        tap(text(decor(main), "Undo"));
        // Undo restores priority 0 and Alpha's place in its group.
        assertEquals(0, watchlist(100));
        awaitRows("[Watching Now]", "Alpha", "Gamma", "[Watching Soon]", "Beta");
    }

    @Test
    public void movingToAnotherWatchlistRegroupsTheShowAndUndoMovesItBack() throws Exception {
        startOnShows();
        selectAndPick("Alpha", "Watchlist");
        // The Watchlist action opens a dialog sheet; its watched item moves Alpha to priority 3.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sheet_action_watched));
        assertEquals(3, watchlist(100));
        // Priority 3 shows as a third group, Watched, after the other two.
        awaitRows("[Watching Now]", "Gamma", "[Watching Soon]", "Beta", "[Watched]", "Alpha");

        tap(text(decor(main), "Undo"));
        awaitRows("[Watching Now]", "Alpha", "Gamma", "[Watching Soon]", "Beta");
    }

    @Test
    @Config(qualifiers = "w500dp-h800dp-xhdpi") // wide enough for Remove beside Watchlist and Archive
    public void removingDeletesTheShowWithItsEpisodes() throws Exception {
        startOnShows();
        // Remove goes through a sheet whose header counts the selected shows before anything is
        // deleted.
        selectAndPick("Alpha", "Remove");
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Remove 1 show?", ((TextView) sheet.findViewById(R.id.sheet_header_text)).getText().toString());
        tap(sheet.findViewById(R.id.sheet_action_remove));

        // -1 means the show row is gone; the episode query below checks that its two episodes went
        // with it.
        assertEquals(-1, watchlist(100));
        try (Cursor episodes = app.getContentResolver().query(BASE.buildUpon().appendPath("episodes").build(),
                null, "show_id_ref_episode=100", null, null)) {
            assertEquals(0, episodes.getCount());
        }
        awaitRows("[Watching Now]", "Gamma", "[Watching Soon]", "Beta");
    }

    @Test
    public void aTouchOutsideTheSearchFieldTakesItsFocus() {
        startOnShows();
        menu(main, R.id.action_filter_inactive);
        View search = main.findViewById(R.id.search_src_text);
        // Tapping the search view puts focus in its text field.
        tap(main.findViewById(R.id.show_filter_search_view));
        assertTrue(search.hasFocus());

        // The header's own text has no brackets; tapping this list row, outside the field, clears
        // the focus.
        tap(text(list, "Watching Now"));
        assertFalse(search.hasFocus());
    }

    @Test
    public void theHamburgerOpensTheDrawerWithTheCurrentScreenMarked() {
        startOnShows();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // The hamburger is found by its content description rather than by an id.
        tap(AppDriver.findOnScreen(decor(main), v -> "Open navigation drawer".equals(String.valueOf(v.getContentDescription()))));
        draw(main);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        NavigationView navigation = main.findViewById(R.id.navigation);
        // On the main screen the drawer marks the home item.
        assertEquals(R.id.drawer_item_home, navigation.getCheckedItem().getItemId());

        // the toolbar's home item, as the window reports it, goes to the drawer too
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        // Dispatches a RoboMenuItem carrying android.R.id.home through the options panel feature;
        // the true result means the activity handled the selection.
        assertTrue(calendar.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home)));
        draw(calendar);
        assertTrue(((DrawerLayout) calendar.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        // The calendar screen marks its own drawer item.
        assertEquals(R.id.drawer_item_calendar, ((NavigationView) calendar.findViewById(R.id.navigation)).getCheckedItem().getItemId());
    }
}
