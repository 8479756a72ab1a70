package com.android.billingclient.api;

import java.util.Collections;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * For tests alone: the billing stand-in as for a user who has bought premium. Its client reports
 * an owned, purchased and not yet acknowledged {@code premium_upgrade} and acknowledges it; the
 * app's own purchase handling then sets the premium flag. Use with
 * {@code @Config(shadows = {PaidBilling.Client.class, PaidBilling.OwnedPurchase.class})}.
 */
public final class PaidBilling {

    /** How many purchases the app has acknowledged. */
    public static int acknowledged;

    private PaidBilling() {
    }

    static Purchase ownedPremium() {
        try {
            java.lang.reflect.Constructor<Purchase> constructor = Purchase.class.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implements(BillingClient.class)
    public static class Client {

        @Implementation
        protected void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
            listener.onQueryPurchasesResponse(new BillingResult(BillingClient.BillingResponseCode.OK, ""),
                    Collections.singletonList(ownedPremium()));
        }

        @Implementation
        protected void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
            acknowledged++;
            listener.onAcknowledgePurchaseResponse(new BillingResult(BillingClient.BillingResponseCode.OK, ""));
        }
    }

    @Implements(Purchase.class)
    public static class OwnedPurchase {

        @Implementation
        protected int getPurchaseState() {
            return Purchase.PurchaseState.PURCHASED;
        }

        @Implementation
        protected java.util.List<String> getProducts() {
            return Collections.singletonList("premium_upgrade");
        }

        @Implementation
        protected String getPurchaseToken() {
            return "owned-premium";
        }
    }
}
