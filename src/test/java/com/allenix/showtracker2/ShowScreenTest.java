/*
 * Runs the show screen against TMDB data that TmdbServer serves and can change or stop. Each test
 * enqueues FetchShowWorker for show 9001, waits until the provider counts its six episodes, then
 * opens ShowContentActivity on that show. Taps, page swipes and menu clicks drive the screen. The
 * results are read back from the provider's shows and episodes rows, the screen's texts and
 * snackbars, the latest dialog, or the intents the application was asked to start. Premium tests
 * first start the main screen with the PaidBilling shadows and wait for the premium_user flag, so
 * the gated dialogs open unlocked.
 */
package com.allenix.showtracker2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.allenix.showtracker2.features.premium.PremiumActivity;
import com.allenix.showtracker2.features.showcontent.ShowContentActivity;
import com.allenix.showtracker2.worker.FetchShowWorker;
import com.android.billingclient.api.PaidBilling;
import com.google.android.material.chip.Chip;

import app.images.ImageCache;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standins.TmdbServer;

/**
 * The show screen (D1-D12) on Harbor Lights, added from the TMDB stand-in: its three pages, the
 * season eyes, update-now, the timeline and poster choice (free and paid), share and the options
 * sheet.
 */
public class ShowScreenTest extends AppTestCase {

    /**
     * Provider root; shows/9001 or episodes/ plus an id is appended for single rows.
     */
    private static final Uri BASE = Uri.parse("content://com.allenix.showtracker2.showtrackerprovider");

    @Before
    public void installed() {
        startedBefore();
    }

    /** Adds Harbor Lights (two seasons of three episodes, the last to air in four days) from TMDB. */
    private void add() throws Exception {
        // The fetch runs as queued work, so the add counts as done only when the show row's
        // episode count reaches 6.
        FetchShowWorker.enqueueFetch(9001);
        await(() -> "6".equals(show("show_count_episodes")));
    }

    /**
     * The extras come as name, value pairs, each value parsed as an int, so the list must have
     * even length.
     */
    private ShowContentActivity open(String... extras) throws Exception {
        add();
        Intent intent = new Intent(app, ShowContentActivity.class).putExtra("showId", 9001);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], Integer.parseInt(extras[i + 1]));
        }
        ShowContentActivity screen = Robolectric.buildActivity(ShowContentActivity.class, intent).setup().get();
        // Waits until the overview's progress text is filled, the sign that the screen has loaded
        // the show.
        await(() -> !progress(screen).isEmpty());
        return screen;
    }

    /**
     * Returns null while the show row does not exist, so a wait can poll it before the fetch has
     * written it.
     */
    private String show(String column) {
        try (Cursor cursor = app.getContentResolver().query(Uri.withAppendedPath(BASE, "shows/9001"), null, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(column)) : null;
        }
    }

    /**
     * Reads one episode's column by id, null when no such row exists.
     */
    private String episode(int id, String column) {
        try (Cursor cursor = app.getContentResolver().query(Uri.withAppendedPath(BASE, "episodes/" + id), null, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(column)) : null;
        }
    }

    private static View text(Activity activity, String text) {
        return text(activity.getWindow().getDecorView(), text);
    }

    /**
     * Exact text match anywhere under root; the tests read null as not shown.
     */
    private static View text(View root, String text) {
        return AppDriver.findOnScreen(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /** The progress on the overview page, as "watched/episodes". */
    private static String progress(Activity screen) {
        return ((TextView) screen.findViewById(R.id.progress_count)).getText().toString();
    }

    private static View view(View root, int id) {
        return AppDriver.findOnScreen(root, v -> v.getId() == id);
    }

    private static View view(Activity activity, int id) {
        return view(activity.getWindow().getDecorView(), id);
    }

    private static void tap(View view) {
        idle();
        AppDriver.tap(view, false);
        idle();
    }

    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static boolean snackbar(Activity activity, String text) {
        return snackbar(activity.getWindow().getDecorView(), text);
    }

    /**
     * True only when a snackbar text view exists under root and shows exactly this text; passing a
     * dialog's root searches that dialog instead of the activity.
     */
    private static boolean snackbar(View root, String text) {
        View bar = view(root, com.google.android.material.R.id.snackbar_text);
        return bar != null && text.equals(((TextView) bar).getText().toString());
    }

    /**
     * From the overview, false reaches the seasons page and true the cast page, as the tests use
     * it; draw then lays the screen out again.
     */
    private void turnPage(ShowContentActivity screen, boolean back) {
        AppDriver.swipe(screen.findViewById(R.id.pager), back);
        draw(screen);
    }

    /**
     * Uses up the next recorded start, so each call sees a newer intent.
     */
    private Intent sent() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * The owned-purchase shadows make the launch restore premium; the wait makes sure the flag is
     * set before the show screen reads it.
     */
    private void becomePremium() throws Exception {
        startMain();
        await(() -> prefs().getBoolean("premium_user", false));
    }

    @Test
    public void theOverviewShowsTheShowsOwnData() throws Exception {
        ShowContentActivity screen = open();

        // A freshly added show has none of its six episodes watched.
        assertEquals("0/6", progress(screen));
        for (String shown : new String[] {"Low Tide", "A lighthouse keeper's family keeps a fishing town's secrets.",
                "North Coast TV", "45'", "(8.1)", "Continuing", "Drama • Mystery"}) {
            assertNotNull(shown, text(screen, shown));
        }
        // the fanart header
        assertTrue(screen.findViewById(R.id.show_content_header_image).isShown());
    }

    @Test
    public void theSeasonAndEpisodeExtrasOpenThatSeasonInTheChosenOrder() throws Exception {
        // Descending order must put episode 3 above episode 2, which the y positions compare
        // below.
        prefs().edit().putBoolean("seasons_sorted_descending", true).commit();
        ShowContentActivity screen = open("season", "2", "episode", "2");
        await(() -> text(screen, "3. Undertow") != null);

        assertEquals("Season 2", ((TextView) view(screen, R.id.card_season_text)).getText().toString());
        int[] undertow = new int[2];
        int[] beacon = new int[2];
        text(screen, "3. Undertow").getLocationOnScreen(undertow);
        text(screen, "2. Beacon").getLocationOnScreen(beacon);
        assertTrue(undertow[1] < beacon[1]);
        // the episode of the extras is opened
        assertNotNull(text(screen, "Someone signals from the rocks."));
    }

    @Test
    public void tappingASeasonsEyeMarksItWatchedThenUnwatched() throws Exception {
        ShowContentActivity screen = open();
        turnPage(screen, false);
        await(() -> text(screen, "Season 1") != null);

        // Season 1's three episodes become watched, so the count is 3 and the next episode moves
        // past season 1 to 900201.
        tap(view(screen, R.id.card_season_watched));
        await(() -> "3".equals(show("show_count_watched")));
        assertEquals("900201", show("show_next_episode_id"));
        // Back on the overview, the progress must read 3 of 6.
        turnPage(screen, true);
        await(() -> text(screen, "High Water") != null);
        assertEquals("3/6", progress(screen));

        // A second tap on the same eye reverses the first.
        turnPage(screen, false);
        tap(view(screen, R.id.card_season_watched));
        await(() -> "0".equals(show("show_count_watched")));
    }

    @Test
    public void aLongPressOnASeasonsEyeAsksForTheDateFirst() throws Exception {
        ShowContentActivity screen = open();
        turnPage(screen, false);
        await(() -> text(screen, "Season 1") != null);

        // A long press (true) opens a date picker instead of marking at once, so the count is
        // still 0 while the picker shows.
        AppDriver.tap(view(screen, R.id.card_season_watched), true);
        idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("0", show("show_count_watched"));

        tap(picker.getButton(AlertDialog.BUTTON_POSITIVE));
        await(() -> "3".equals(show("show_count_watched")));
        // the picker's date: today at noon
        long noon = java.time.LocalDate.now().atTime(12, 0).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        assertEquals(String.valueOf(noon), episode(900101, "episode_watched_date"));
    }

    @Test
    public void theCastPageListsTheActorsWithTheirRoles() throws Exception {
        ShowContentActivity screen = open();
        turnPage(screen, true);

        // One actor's two roles are joined on a single line with "and".
        await(() -> text(screen, "Mira Calder") != null);
        assertNotNull(text(screen, "as Keeper Harrow and Young Harrow"));
    }

    @Test
    public void updateNowPicksUpTmdbsChangesAndKeepsTheEpisodes() throws Exception {
        ShowContentActivity screen = open();
        // Changes the show's overview and one episode title on the server before the manual
        // update.
        TmdbServer.set("9001", "overview", "The keeper is gone.");
        TmdbServer.set("9001/season/2/episode/3", "name", "Riptide");

        tap(screen.findViewById(R.id.fragment_show_content_manual_update));

        await(() -> snackbar(screen, "Show updated."));
        // The retitled episode is updated in place and the count stays 6, so the update neither
        // drops nor duplicates episodes.
        assertEquals("Riptide", episode(900203, "episode_title"));
        assertEquals("6", show("show_count_episodes"));
        await(() -> text(screen, "The keeper is gone.") != null);
    }

    @Test
    public void updateNowReportsAnUnreachableTmdb() throws Exception {
        ShowContentActivity screen = open();
        // With the server stopped, the update must show the not-reachable snackbar and leave the
        // six episodes stored.
        TmdbServer.stop();

        tap(screen.findViewById(R.id.fragment_show_content_manual_update));

        await(() -> snackbar(screen, screen.getString(R.string.tmdb_not_reachable)));
        assertEquals("6", show("show_count_episodes"));
    }

    @Test
    public void theTimelinesOptionsPromptAFreeUserForPremium() throws Exception {
        ShowContentActivity screen = open();
        tap(screen.findViewById(R.id.fragment_show_content_timeline));
        Chip week = (Chip) view(dialog(), R.id.dialog_timeline_granularity_week);

        // For a free user the week chip does not stay checked; a premium snackbar shows in the
        // dialog, and its unlock action starts PremiumActivity.
        tap(week);

        assertFalse(week.isChecked());
        // the prompt shows in the dialog
        await(() -> snackbar(dialog(), screen.getString(R.string.need_premium_to_unlock)));
        tap(text(dialog(), screen.getString(R.string.unlock)));
        assertEquals(PremiumActivity.class.getName(), sent().getComponent().getClassName());
    }

    @Test
    @Config(shadows = {PaidBilling.Client.class, PaidBilling.OwnedPurchase.class})
    public void aPremiumUserChoosesTheTimelinesGranularityAndReleases() throws Exception {
        becomePremium();
        ShowContentActivity screen = open();
        tap(screen.findViewById(R.id.fragment_show_content_timeline));

        // For premium, both chips must stay checked and no premium prompt may appear.
        tap(view(dialog(), R.id.dialog_timeline_granularity_week));
        tap(view(dialog(), R.id.dialog_timeline_dataset_release));

        assertTrue(((Chip) view(dialog(), R.id.dialog_timeline_granularity_week)).isChecked());
        assertTrue(((Chip) view(dialog(), R.id.dialog_timeline_dataset_release)).isChecked());
        assertFalse(snackbar(dialog(), screen.getString(R.string.need_premium_to_unlock)));
    }

    @Test
    public void choosingAPosterPromptsAFreeUserForPremium() throws Exception {
        ShowContentActivity screen = open();
        tap(screen.findViewById(R.id.fragment_show_content_choose_poster));
        // The poster dialog fills in after it opens; a free user sees the premium overlay on it.
        await(() -> ShadowDialog.getLatestDialog() != null && view(dialog(), R.id.premium_overlay) != null);

        tap(view(dialog(), R.id.dialog_poster_no_premium_button));

        assertEquals(PremiumActivity.class.getName(), sent().getComponent().getClassName());
    }

    @Test
    @Config(shadows = {PaidBilling.Client.class, PaidBilling.OwnedPurchase.class})
    public void aPremiumUserChoosesAnotherPoster() throws Exception {
        becomePremium();
        ShowContentActivity screen = open();
        tap(screen.findViewById(R.id.fragment_show_content_choose_poster));
        // Waits for both poster choices to be laid out in the grid before the second is tapped.
        await(() -> ShadowDialog.getLatestDialog() != null
                && ((androidx.recyclerview.widget.RecyclerView) dialog().findViewById(R.id.recycler_view)).getChildCount() == 2);
        assertNull(view(dialog(), R.id.premium_overlay));

        androidx.recyclerview.widget.RecyclerView grid = dialog().findViewById(R.id.recycler_view);
        tap(grid.getChildAt(1));
        // Picking the second item and confirming must store its path as the show's poster.
        tap(dialog().findViewById(R.id.dialog_poster_selection_choose));

        await(() -> "/harbor-lights-poster-alt.png".equals(show("show_poster")));
    }

    @Test
    public void shareSendsTheNextEpisodeOrThatTheShowIsWatched() throws Exception {
        ShowContentActivity screen = open();

        // The share action starts a chooser whose wrapped intent is ACTION_SEND, carrying the
        // sentence as its text.
        shadowOf(screen).clickMenuItem(R.id.action_share);
        Intent share = sent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("I'm watching Low Tide (S01E01) of Harbor Lights.", share.getStringExtra(Intent.EXTRA_TEXT));

        // A next-episode id of -1 makes the share text say that every episode was watched.
        app.getContentResolver().update(Uri.withAppendedPath(BASE, "shows/9001"), values("show_next_episode_id", "-1"), null, null);
        shadowOf(screen).clickMenuItem(R.id.action_share);
        share = sent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("I have watched every episode of Harbor Lights.", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Opens the more-options sheet from the menu and returns its dialog's root view.
     */
    private View sheet(ShowContentActivity screen) {
        shadowOf(screen).clickMenuItem(R.id.action_more);
        idle();
        return dialog();
    }

    @Test
    public void markAsWatchedMarksEveryEpisodeAtThePickedTime() throws Exception {
        ShowContentActivity screen = open();

        tap(view(sheet(screen), R.id.sheet_action_mark_as_watched));
        // Confirms the time picker as offered; then all six episodes count as watched and the
        // next-episode title Low Tide leaves the screen.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));

        await(() -> "6".equals(show("show_count_watched")));
        await(() -> text(screen, "Low Tide") == null);
    }

    @Test
    public void theSheetDownloadsTheShowsMissingImages() throws Exception {
        ShowContentActivity screen = open();
        // While the fanart is present the sheet offers no download, so the fanart is deleted to
        // make the action appear.
        assertNull(view(sheet(screen), R.id.sheet_action_download_missing_images));
        ShadowDialog.getLatestDialog().dismiss();
        ImageCache.getInstance().deleteFanart(9001);

        tap(view(sheet(screen), R.id.sheet_action_download_missing_images));

        await(() -> ImageCache.getInstance().hasFanart(9001));
        // Passes once the fanart is back and the snackbar reports one image loaded.
        await(() -> snackbar(screen, app.getResources().getQuantityString(R.plurals.show_content_missing_images_loaded, 1, 1)));
    }

    @Test
    public void theSheetsSwitchHidesTheEpisodesAndALongPressOnlyExplains() throws Exception {
        ShowContentActivity screen = open();
        View sheet = sheet(screen);

        // A long press on the switch only shows its description dialog; show_hide_episodes stays 0
        // until a plain tap.
        AppDriver.tap(view(sheet, R.id.sheet_action_hide_episodes), true);
        idle();
        assertNotNull(text(dialog(), screen.getString(R.string.show_content_activity_hide_episodes_description)));
        assertEquals("0", show("show_hide_episodes"));

        tap(view(sheet, R.id.sheet_action_hide_episodes));
        await(() -> "1".equals(show("show_hide_episodes")));
    }

    @Test
    public void imdbOpensTheShowsPage() throws Exception {
        ShowContentActivity screen = open();

        tap(view(sheet(screen), R.id.sheet_action_imdb));

        Intent imdb = sent();
        assertEquals(Intent.ACTION_VIEW, imdb.getAction());
        assertEquals("https://www.imdb.com/title/tt9900011", imdb.getDataString());
    }
}
