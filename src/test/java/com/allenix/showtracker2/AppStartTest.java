/*
 * Starts the app as an install that has run before and checks what the main screen first shows:
 * the component App generates, the three tabs in order, the drawer's items and header badge, and
 * that picking the archive item starts ArchiveActivity.
 */
package com.allenix.showtracker2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;

import com.allenix.showtracker2.activity.ArchiveActivity;
import com.allenix.showtracker2.activity.MainActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import app.di.AppComponents;

import org.junit.Test;

/** The app starts through App and its components to the main screen with its drawer (S1, M11). */
public class AppStartTest extends AppTestCase {

    @Test
    public void startsToTheMainScreenWithItsTabsAndDrawer() {
        // Stores initial_start as false along with a version code and the migrated flag, so that
        // this run is not taken for a first start.
        startedBefore();
        assertTrue(((App) app).generatedComponent() instanceof AppComponents.Singleton);

        MainActivity main = startMain().get();

        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // The tabs stand at fixed positions: Recent at 0, Shows at 1 and Upcoming at 2.
        assertEquals(3, tabs.getTabCount());
        assertEquals("Recent", tabs.getTabAt(0).getText().toString());
        assertEquals("Shows", tabs.getTabAt(1).getText().toString());
        assertEquals("Upcoming", tabs.getTabAt(2).getText().toString());

        NavigationView drawer = main.findViewById(R.id.navigation);
        Menu items = drawer.getMenu();
        assertTrue(items.findItem(R.id.drawer_item_archive).isVisible());
        // The archive item is visible, while the debug item is hidden in this build.
        assertFalse(items.findItem(R.id.drawer_item_debug).isVisible());
        // the premium badge shows only for premium users
        assertEquals(View.GONE, drawer.getHeaderView(0).findViewById(R.id.drawer_header_premium_text).getVisibility());

        // Calls the activity's listener directly instead of tapping the drawer row. idle then runs
        // the main looper for half a second, so the start has happened before the next started
        // intent is read.
        main.onNavigationItemSelected(items.findItem(R.id.drawer_item_archive));
        idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ArchiveActivity.class.getName(), started.getComponent().getClassName());
    }
}
