/*
 * Starts the main screen with the PaidBilling client and owned-purchase shadows in place, then
 * checks that the premium_user flag turns on and the purchase is acknowledged once.
 */
package com.allenix.showtracker2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.android.billingclient.api.PaidBilling;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The launch-time purchase query (P2): an owned premium purchase makes the user premium. */
public class PremiumRestoreTest extends AppTestCase {

    @Test
    @Config(shadows = {PaidBilling.Client.class, PaidBilling.OwnedPurchase.class})
    public void anOwnedPurchaseIsRestoredAtLaunchAndAcknowledged() throws Exception {
        startedBefore();
        // The counter is static, so it is zeroed here to count only this launch.
        PaidBilling.acknowledged = 0;
        assertFalse(prefs().getBoolean("premium_user", false));

        startMain();

        await(() -> prefs().getBoolean("premium_user", false));
        assertEquals(1, PaidBilling.acknowledged);
    }
}
