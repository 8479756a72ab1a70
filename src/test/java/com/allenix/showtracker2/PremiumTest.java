/*
 * Drives the premium screen, the donate page of the settings screen and the upsell prompts by
 * tapping their views. It then reads the premium_user preference and the PaidBilling counters to
 * see what each purchase did. Tests without the PaidBilling shadows run on the default billing
 * setup and expect the unavailable messages instead. Every test starts from the state the @Before
 * method sets, which zeroes both static counters.
 */
package com.allenix.showtracker2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.allenix.showtracker2.features.calendar.CalendarActivity;
import com.allenix.showtracker2.features.history.HistoryActivity;
import com.allenix.showtracker2.features.premium.PremiumActivity;
import com.allenix.showtracker2.features.settings.SettingsActivity;
import com.allenix.showtracker2.features.statistics.StatisticsActivity;
import com.android.billingclient.api.PaidBilling;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Buying premium (P1), the upsell prompts (P3) and donations (P4), by finger, against the billing
 * stand-in (unpaid) or PaidBilling (paid); the launch restore (P2) is PremiumRestoreTest's.
 */
public class PremiumTest extends AppTestCase {

    @Before
    public void aStartedFreeInstall() {
        startedBefore();
        // Both counters are static fields, so without this reset a count from an earlier test
        // would carry into the next.
        PaidBilling.acknowledged = 0;
        PaidBilling.consumed = 0;
    }

    /**
     * Searches the whole view tree for a TextView whose text equals the string exactly; the tests
     * read a null result as not shown.
     */
    private static View text(Activity activity, String text) {
        return AppDriver.findOnScreen(activity.getWindow().getDecorView(),
                v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /**
     * Calls idle after the tap, so work posted by the click runs before the caller checks its
     * result.
     */
    private static void tap(View view) {
        AppDriver.tap(view, false);
        idle();
    }

    private boolean premium() {
        return prefs().getBoolean("premium_user", false);
    }

    /**
     * Takes the next activity the application was asked to start, so each call uses up one
     * recorded start.
     */
    private void assertPremiumOpened() {
        assertEquals(PremiumActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Taps the row titled with the donate string, which leaves the donate page showing on the same
     * settings activity.
     */
    private static SettingsActivity openDonate() {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        tap(text(settings, settings.getString(R.string.donate)));
        return settings;
    }

    @Test
    @Config(shadows = {PaidBilling.ClientBuilder.class, PaidBilling.Client.class, PaidBilling.OwnedPurchase.class})
    public void buyingPremiumSetsTheFlagAndAcknowledgesThePurchase() {
        PremiumActivity screen = Robolectric.setupActivity(PremiumActivity.class);
        tap(screen.findViewById(R.id.button_buy_premium));

        assertTrue(premium());
        assertEquals(1, PaidBilling.acknowledged);
        assertNotNull(text(screen, screen.getString(R.string.premium_message_success)));
    }

    @Test
    @Config(shadows = {PaidBilling.ClientBuilder.class, PaidBilling.Client.class, PaidBilling.OwnedPurchase.class})
    public void aDonationIsConsumedAndThankedAndUnlocksNothing() {
        SettingsActivity settings = openDonate();
        tap(settings.findViewById(R.id.fragment_donate_donate));

        assertEquals(1, PaidBilling.consumed);
        assertNotNull(text(settings, settings.getString(R.string.donate_thanking_for_donation)));
        assertFalse(premium());
    }

    /**
     * No PaidBilling shadows are configured here, so both purchase paths report billing as
     * unavailable and the flag stays off.
     */
    @Test
    public void withoutThePlayStoreBuyAndDonateReportBillingUnavailable() {
        PremiumActivity screen = Robolectric.setupActivity(PremiumActivity.class);
        tap(screen.findViewById(R.id.button_buy_premium));
        assertNotNull(text(screen, "Google Play Billing unavailable"));

        assertNotNull(text(openDonate(), "Billing unavailable on device"));
        assertFalse(premium());
    }

    @Test
    public void theUpsellPromptsOpenThePremiumScreen() {
        prefs().edit().putBoolean("intro_statistics", true).commit();
        // Each screen's Learn more prompt must start PremiumActivity; assertPremiumOpened uses up
        // that start, so each pass checks its own.
        for (Class<? extends Activity> screen : java.util.List.of(HistoryActivity.class, StatisticsActivity.class)) {
            Activity activity = Robolectric.setupActivity(screen);
            idle();
            tap(text(activity, "Learn more"));
            assertPremiumOpened();
        }

        CalendarActivity calendar = Robolectric.setupActivity(CalendarActivity.class);
        tap(text(calendar, "Month"));
        // Choosing the month view opens a dialog, and its positive button is the one that leads to
        // the premium screen.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertPremiumOpened();
    }
}
