/*
 * Tests the Next Up and schedule home-screen widgets and their configuration screens under
 * Robolectric with ShadowAppWidgetProviders. Setup inserts show 100 with three season-1 episodes,
 * dated relative to today so "recent" and "upcoming" hold on any day. A widget is bound to an id
 * and sent an update broadcast, then read as its texts joined by " | " and tapped by text or id
 * through AppDriver. Per-widget settings live in SharedPreferences named PREF_WIDGET_NEXT_UP_ plus
 * the widget id, which some tests write directly instead of going through configuration.
 */
package com.allenix.showtracker2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.allenix.showtracker2.features.nextupwidget.WidgetNextUpConfigurationActivity;
import com.allenix.showtracker2.features.nextupwidget.WidgetNextUpProvider;
import com.allenix.showtracker2.features.schedulewidget.WidgetScheduleConfigurationActivity;
import com.allenix.showtracker2.features.schedulewidget.WidgetScheduleProvider;
import com.allenix.showtracker2.features.showcontent.ShowContentActivity;
import com.android.billingclient.api.PaidBilling;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowListPopupWindow;

/**
 * The home-screen widgets: configuring a Next Up widget (W1) and a schedule widget (W3) as a
 * premium user, the Next Up widget and its eye (W2), the schedule widget's list and tabs (W4); then
 * the premium requirement and the Next Up widget's views by the state of its show. The widgets are
 * bound and updated, and their views read and tapped, as the start driver's launcher does.
 */
@Config(shadows = ShadowAppWidgetProviders.class)
public class WidgetsTest extends AppTestCase {

    /**
     * Root of the app's content provider; table names and row ids are appended as path segments.
     */
    private static final Uri BASE = Uri.parse("content://com.allenix.showtracker2.showtrackerprovider");

    @Before
    public void twoAiredEpisodesAndOneToCome() {
        startedBefore();
        // Show 100's next episode starts as 1001, the oldest aired episode.
        show(100, "Test", 1001);
        // Aired seven and six days ago, with episode 3 two days ahead, so two episodes count as
        // recent and one as upcoming.
        episode(1001, 100, 1, "Pilot", -7);
        episode(1002, 100, 2, "Second", -6);
        episode(1003, 100, 3, "Third", 2);
    }

    private void show(int id, String title, int nextEpisodeId) {
        // The counts are fixed at 3 episodes and 0 watched whatever rows exist; show 300 is given
        // next episode 0.
        app.getContentResolver().insert(BASE.buildUpon().appendPath("shows").build(), values("show_id", String.valueOf(id),
                "show_title", title, "show_priority", "0", "show_archived", "0", "show_rating", "7", "show_genre", "Drama",
                "show_count_episodes", "3", "show_count_watched", "0",
                "show_next_episode_id", String.valueOf(nextEpisodeId)));
    }

    private void episode(int id, int showId, int number, String title, int airedInDays) {
        // Every episode is season 1 and unwatched; the air date is today plus airedInDays, so -7
        // gives the date a week before the test day.
        app.getContentResolver().insert(BASE.buildUpon().appendPath("episodes").build(), values("episode_id",
                String.valueOf(id), "episode_season_number", "1", "episode_episode_number", String.valueOf(number),
                "episode_title", title, "episode_watched", "0", "episode_first_aired",
                LocalDate.now().plusDays(airedInDays).toString(), "show_id_ref_episode", String.valueOf(showId)));
    }

    /** A widget bound as a launcher binds it, without its configuration, and updated. */
    private void addWidget(int id, Class<?> provider) {
        ComponentName component = new ComponentName(app, provider);
        // Binding alone draws nothing; the update broadcast aimed at the provider component with
        // the id array makes it render, and idle lets the receiver run.
        AppWidgetManager.getInstance(app).bindAppWidgetIdIfAllowed(id, component);
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(component)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
        idle();
    }

    private String texts(int widgetId) {
        List<String> texts = new ArrayList<>();
        // Joins the collected texts in view order, e.g. "Pilot | S01E01 | Test".
        AppDriver.collectWidgetTexts(AppDriver.widgetView(app, widgetId), texts);
        return String.join(" | ", texts);
    }

    private boolean tap(int widgetId, String text) {
        // contentEquals compares the CharSequence without converting it; the returned flag tells
        // whether a matching view was found and tapped.
        boolean tapped = AppDriver.tapInWidget(AppDriver.widgetView(app, widgetId),
                v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
        idle();
        return tapped;
    }

    private <T extends Activity> T configure(Class<T> screen, int widgetId) {
        // The configure intent carries the widget id as EXTRA_APPWIDGET_ID, which the screen must
        // return with its result.
        T activity = Robolectric.buildActivity(screen, new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)).setup().get();
        idle();
        return activity;
    }

    /** Opens the dropdown with a finger and taps its item with that text. */
    private static void pick(AutoCompleteTextView dropdown, String item) {
        // The tap opens the dropdown's popup; the row is then searched in the latest
        // ListPopupWindow's list view.
        AppDriver.tap(dropdown, false);
        idle();
        View row = AppDriver.findOnScreen(ShadowListPopupWindow.getLatestListPopupWindow().getListView(),
                v -> v instanceof TextView && item.contentEquals(((TextView) v).getText()));
        AppDriver.tap(row, false);
        idle();
    }

    private static void tapView(Activity screen, int id) {
        AppDriver.tap(screen.findViewById(id), false);
        idle();
    }

    private void becomePremium() throws InterruptedException {
        // Only tests that declare the billing shadows become premium; the wait ends when
        // premium_user turns true.
        startMain();
        await(() -> prefs().getBoolean("premium_user", false));
    }

    private int watched(int episodeId) {
        try (Cursor cursor = app.getContentResolver().query(BASE.buildUpon().appendPath("episodes")
                .appendPath(String.valueOf(episodeId)).build(), null, null, null, null)) {
            cursor.moveToFirst();
            // Returns the stored 0 or 1; the moveToFirst result is not checked.
            return cursor.getInt(cursor.getColumnIndexOrThrow("episode_watched"));
        }
    }

    @Test
    @Config(shadows = {PaidBilling.Client.class, PaidBilling.OwnedPurchase.class})
    public void aPremiumUserConfiguresANextUpWidgetForAShow() throws Exception {
        becomePremium();
        // Bound without an update broadcast, so the widget first draws when the configuration
        // screen finishes.
        AppWidgetManager.getInstance(app).bindAppWidgetIdIfAllowed(1, new ComponentName(app, WidgetNextUpProvider.class));
        WidgetNextUpConfigurationActivity screen = configure(WidgetNextUpConfigurationActivity.class, 1);

        pick(screen.findViewById(R.id.activity_widget_next_up_configuration_show), "Test");
        pick(screen.findViewById(R.id.auto_complete_dark_mode), "On");
        tapView(screen, R.id.ok_btn);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        // After OK the widget shows show 100's next episode, and "On" is stored as "dark" in the
        // widget's preferences.
        assertEquals("Pilot | S01E01 | Test", texts(1));
        assertEquals("dark", app.getSharedPreferences("PREF_WIDGET_NEXT_UP_1", Context.MODE_PRIVATE)
                .getString("DARK_MODE", null));
    }

    @Test
    public void theNextUpEyeMarksTheEpisodeWatchedAndTheWidgetMovesOn() throws Exception {
        // Writes the show id as configuration would, so the widget can be added without its
        // configuration screen.
        app.getSharedPreferences("PREF_WIDGET_NEXT_UP_1", Context.MODE_PRIVATE).edit().putInt("SHOW_ID", 100).commit();
        addWidget(1, WidgetNextUpProvider.class);
        assertEquals("Pilot | S01E01 | Test", texts(1));

        // The eye is tapped by view id, and the watched flag is awaited since the change lands
        // asynchronously.
        AppDriver.tapInWidget(AppDriver.widgetView(app, 1), v -> v.getId() == R.id.card_widget_next_watched_eye);

        await(() -> watched(1001) == 1);
        await(() -> "Second | S01E02 | Test".equals(texts(1)));
        // the card opens the episode in the show's screen
        assertTrue(tap(1, "Second"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ShowContentActivity.class.getName(), opened.getComponent().getClassName());
        // The episode extra carries the episode number (2), not its id.
        assertEquals(2, opened.getIntExtra("episode", 0));
    }

    @Test
    @Config(shadows = {PaidBilling.Client.class, PaidBilling.OwnedPurchase.class})
    public void aPremiumUserConfiguresAScheduleWidgetForUpcomingEpisodes() throws Exception {
        becomePremium();
        AppWidgetManager.getInstance(app).bindAppWidgetIdIfAllowed(1, new ComponentName(app, WidgetScheduleProvider.class));
        WidgetScheduleConfigurationActivity screen = configure(WidgetScheduleConfigurationActivity.class, 1);

        pick(screen.findViewById(R.id.activity_widget_schedule_configuration_type), "Upcoming");
        tapView(screen, R.id.ok_btn);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Choosing Upcoming leaves only the episode two days ahead.
        assertTrue(texts(1), texts(1).matches("Upcoming \\| \\[Third \\| S01E03 \\| [^|]+\\]"));
    }

    @Test
    public void theScheduleWidgetListsRecentEpisodesAndItsTabsSwitchTheList() throws Exception {
        addWidget(1, WidgetScheduleProvider.class);
        // Without configuration the widget shows both tabs and lists recent episodes newest first:
        // Second, then Pilot.
        assertTrue(texts(1), texts(1).matches("Recent \\| Upcoming \\| \\[Second \\| S01E02 \\| [^|]+\\] \\| \\[Pilot .*"));

        assertTrue(tap(1, "Upcoming"));
        assertTrue(texts(1), texts(1).matches("Recent \\| Upcoming \\| \\[Third \\| S01E03 \\| [^|]+\\]"));

        // an episode opens in the show's screen, at its season and number
        assertTrue(tap(1, "Third"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ShowContentActivity.class.getName(), opened.getComponent().getClassName());
        // Tapping an episode opens show 100 at episode number 3.
        assertEquals(100, opened.getIntExtra("showId", 0));
        assertEquals(3, opened.getIntExtra("episode", 0));
    }

    @Test
    public void aFreeUserIsToldThatBothConfigurationsNeedPremiumAndOnlyCancelWorks() {
        // Without the billing shadows the user is free, so both configuration screens show the
        // premium message; widget id 1 is passed without being bound.
        for (Class<? extends Activity> type : List.of(WidgetNextUpConfigurationActivity.class,
                WidgetScheduleConfigurationActivity.class)) {
            Activity screen = configure(type, 1);
            assertNotNull(AppDriver.findOnScreen(screen.getWindow().getDecorView(), v -> v instanceof TextView
                    && "Premium is needed to unlock this feature.".contentEquals(((TextView) v).getText())));
            assertFalse(screen.findViewById(R.id.ok_btn).isEnabled());
            tapView(screen, R.id.cancel_btn);
            assertTrue(screen.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        }
    }

    @Test
    public void theNextUpWidgetShowsAnUpcomingEpisodeWithItsDateAFinishedShowAndADeletedOne() throws Exception {
        // Show 200's only episode airs in five days, show 300 has no next episode, and show 400
        // has no row at all.
        show(200, "Later", 2001);
        episode(2001, 200, 1, "Soon", 5);
        show(300, "Done", 0);
        int[] shows = {200, 300, 400};
        // Widget ids start at 1, so id - 1 indexes the shows array: widget 1 shows 200, widget 3
        // shows 400.
        for (int id = 1; id <= shows.length; id++) {
            app.getSharedPreferences("PREF_WIDGET_NEXT_UP_" + id, Context.MODE_PRIVATE).edit()
                    .putInt("SHOW_ID", shows[id - 1]).commit();
            addWidget(id, WidgetNextUpProvider.class);
        }

        assertTrue(texts(1), texts(1).matches("Soon \\| S01E01 \\| .+"));
        View eye = AppDriver.widgetView(app, 1).findViewById(R.id.card_widget_next_watched_eye);
        // The eye is hidden for an episode that has not aired yet.
        assertEquals(View.GONE, eye.getVisibility());
        assertEquals("Done | Finished", texts(2));
        // A widget whose show row does not exist shows only the deleted-show message.
        assertEquals(app.getString(R.string.widget_next_up_show_deleted_message), texts(3));
    }
}
