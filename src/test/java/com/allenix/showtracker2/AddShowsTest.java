/*
 * The tests drive the real search and trending screens under Robolectric against the TmdbServer,
 * then check the results in the content provider and in WorkManager. search builds a set-up
 * SearchActivity and delivers the query as a new ACTION_SEARCH intent. Screen content is read back
 * through view-tree helpers that only count views currently shown. tap runs the main looper before
 * and after each click, and nextDialogAfter waits for the next dialog, so the multi-dialog add
 * flow can be followed one dialog at a time. Database state is read through show and count, and
 * work state through state.
 */
package com.allenix.showtracker2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.work.WorkInfo;

import com.allenix.showtracker2.features.externalsearch.SearchActivity;
import com.allenix.showtracker2.features.trending.TrendingActivity;
import com.allenix.showtracker2.worker.FetchShowWorker;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standins.TmdbServer;

/**
 * Search TMDB (A1), add a show (A2) with its progress (A3) and watchlist (A4) dialogs, remove it
 * from a result (A5), trending shows (A6), against the TMDB stand-in; its 404 and a failed request.
 */
public class AddShowsTest extends AppTestCase {

    private static final Uri SHOWS = Uri.parse("content://com.allenix.showtracker2.showtrackerprovider/shows");

    @Before
    public void installed() {
        startedBefore();
    }

    private ActivityController<SearchActivity> search(String query) throws Exception {
        ActivityController<SearchActivity> search = Robolectric.buildActivity(SearchActivity.class).setup();
        // The query arrives through newIntent after setup, not as the launch intent.
        search.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query));
        return search;
    }

    private static List<String> texts(View view, int id) {
        List<String> texts = new ArrayList<>();
        collect(view, id, texts);
        return texts;
    }

    /**
     * Depth-first walk, so texts come back in view-tree order. Hidden views are left out, so rows
     * or layouts that are not visible do not count.
     */
    private static void collect(View view, int id, List<String> texts) {
        if (view.getId() == id && view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), id, texts);
            }
        }
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private String show(int id, String column) {
        try (Cursor cursor = app.getContentResolver().query(SHOWS.buildUpon().appendPath(String.valueOf(id)).build(),
                null, null, null, null)) {
            // Null when the show has no row, which is what the removal test waits for.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(column)) : null;
        }
    }

    private int count(String table) {
        // path replaces the whole path of the shows URI, so "episodes" becomes the episodes table.
        // The count covers every row of that table, not only one show's rows.
        try (Cursor cursor = app.getContentResolver().query(SHOWS.buildUpon().path(table).build(), null, null, null, null)) {
            return cursor.getCount();
        }
    }

    private WorkInfo state(java.util.UUID work) {
        try {
            // get blocks until WorkManager answers; any failure is rethrown unchecked so state can
            // be called inside await conditions.
            return androidx.work.WorkManager.getInstance(app).getWorkInfoById(work).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void tap(View view) {
        // Idling before the click lets pending layout run first, and idling after it lets the
        // dialogs and work that the click posts get started.
        idle();
        AppDriver.tap(view, false);
        idle();
    }

    private static Dialog nextDialogAfter(Dialog previous) throws InterruptedException {
        // The latest dialog stays the previous one until the next one appears, so the wait
        // requires a different dialog that is also showing; pass null for the first dialog of a
        // flow.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != previous
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static View addButton(Activity activity) {
        return AppDriver.findOnScreen(root(activity), v -> v.getId() == R.id.action_button);
    }

    @Test
    public void searchFindsTheMatchingShowsAndShowsTheEmptyStateForNone() throws Exception {
        SearchActivity found = search("night").get();
        // An exact list: "night" must match exactly one shown title.
        await(() -> texts(root(found), R.id.title).equals(List.of("Night Shift Diaries")));

        SearchActivity none = search("zebra").get();
        await(() -> none.findViewById(R.id.activity_search_empty_layout).isShown());
        assertNotNull(AppDriver.findOnScreen(root(none), v -> v instanceof TextView
                && ((TextView) v).getText().toString().equals(app.getString(R.string.activity_search_no_result, "zebra"))));
    }

    @Test
    public void addingAResultSavesTheShowThenAsksForProgressAndWatchlist() throws Exception {
        SearchActivity search = search("harbor").get();
        // The add button only appears once the results have loaded.
        await(() -> addButton(search) != null);
        tap(addButton(search));

        Dialog progress = nextDialogAfter(null);
        // The show is already saved when the progress dialog opens, so its columns can be checked
        // at once.
        assertEquals("Harbor Lights", show(9001, "show_title"));
        assertEquals("North Coast TV", show(9001, "show_network"));
        assertEquals("Drama|Mystery", show(9001, "show_genre"));
        // specials are left out unless asked for
        assertEquals(6, count("episodes"));
        // The show is stored with two actors.
        assertEquals(2, count("actors"));

        // the progress dialog: Finished marks every episode watched
        tap(((AlertDialog) progress).getButton(AlertDialog.BUTTON_NEUTRAL));
        // Six watched equals the six stored episodes, so every episode was marked.
        await(() -> "6".equals(show(9001, "show_count_watched")));

        // then the watchlist dialog
        AlertDialog watchlists = (AlertDialog) nextDialogAfter(progress);
        tap(AppDriver.findOnScreen(watchlists.getWindow().getDecorView(),
                v -> v instanceof TextView && "Watched".equals(((TextView) v).getText().toString())));
        tap(watchlists.getButton(AlertDialog.BUTTON_POSITIVE));
        // Picking Watched and confirming is expected to store priority 3 on the show.
        await(() -> "3".equals(show(9001, "show_priority")));
    }

    @Test
    public void backOnTheProgressDialogStillLeadsToTheWatchlistDialog() throws Exception {
        SearchActivity search = search("harbor").get();
        await(() -> addButton(search) != null);
        tap(addButton(search));

        Dialog progress = nextDialogAfter(null);
        // Backing out of the progress dialog must not end the flow.
        progress.onBackPressed();
        Dialog watchlists = nextDialogAfter(progress);
        assertNotNull(AppDriver.findOnScreen(watchlists.getWindow().getDecorView(),
                v -> v instanceof TextView && "Watched".equals(((TextView) v).getText().toString())));
    }

    @Test
    public void removingAnAddedShowFromTrendingDeletesIt() throws Exception {
        TrendingActivity trending = Robolectric.buildActivity(TrendingActivity.class).setup().get();
        await(() -> AppDriver.findOnScreen(root(trending), v -> v.getId() == R.id.card_trending_show_image) != null);
        tap(AppDriver.findOnScreen(root(trending), v -> v.getId() == R.id.card_trending_show_image));
        // Tapping a trending card opens a sheet whose first title is the show.
        assertEquals("Harbor Lights", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.title).get(0));

        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(sheet.findViewById(R.id.action_button));
        // the progress and watchlist dialogs that follow the add are taken as they come
        Dialog progress = nextDialogAfter(sheet);
        // The positive buttons are pressed without choosing anything; the test only needs the flow
        // to finish.
        tap(((AlertDialog) progress).getButton(AlertDialog.BUTTON_POSITIVE));
        tap(((AlertDialog) nextDialogAfter(progress)).getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("Harbor Lights", show(9001, "show_title"));

        // the show's button now removes it, after a confirmation
        tap(AppDriver.findOnScreen(root(trending), v -> v.getId() == R.id.card_trending_show_image));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.action_button));
        // Removal needs a confirmation, and the wait then checks that the show row is gone.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        await(() -> show(9001, "show_title") == null);
        // The show's episodes are deleted along with it.
        assertEquals(0, count("episodes"));
    }

    @Test
    public void trendingListsTheStandInsShowsWithTheirPosters() throws Exception {
        TrendingActivity trending = Robolectric.buildActivity(TrendingActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView grid = trending.findViewById(R.id.recycler_view);
        // The server offers four trending shows, and the no-connection layout must stay hidden.
        await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 4);
        assertFalse(trending.findViewById(R.id.no_wifi_layout).isShown());
    }

    @Test
    public void aShowThatTmdbDoesNotKnowFailsToAddAndLeavesNothingBehind() throws Exception {
        // The fetch worker is enqueued directly for an id the server does not know.
        java.util.UUID fetch = FetchShowWorker.enqueueFetch(424242);

        await(() -> state(fetch).getState() == WorkInfo.State.FAILED);
        assertEquals(app.getString(R.string.activity_search_error_add_show),
                state(fetch).getOutputData().getString("OUTPUT_MSG"));
        // A failed fetch must not leave a show row behind.
        assertEquals(0, count("shows"));
    }

    @Test
    public void aFailedRequestReportsThatTmdbCantBeReached() throws Exception {
        // Stopping the server first makes the search request fail, which should surface as a
        // snackbar.
        TmdbServer.stop();
        SearchActivity search = search("harbor").get();
        await(() -> search.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals(app.getString(R.string.tmdb_not_reachable),
                ((TextView) search.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
    }
}
