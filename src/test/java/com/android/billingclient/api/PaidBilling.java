package com.android.billingclient.api;

import android.app.Activity;

import java.util.Collections;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

/**
 * For tests alone: the billing stand-in as for a user who has bought premium. Its client connects,
 * reports an owned, purchased and not yet acknowledged {@code premium_upgrade} and acknowledges it;
 * the app's own purchase handling then sets the premium flag. It offers a product for each query,
 * and its billing flow buys it, reporting the purchase to the listener the app set. Use with
 * {@code @Config(shadows = {PaidBilling.Client.class, PaidBilling.OwnedPurchase.class})}, and
 * {@code PaidBilling.ClientBuilder.class} for the billing flow.
 */
public final class PaidBilling {

    /** How many purchases the app has acknowledged, and how many it has consumed. */
    public static int acknowledged;
    public static int consumed;

    private PaidBilling() {
    }

    static Purchase ownedPremium() {
        return ReflectionHelpers.callConstructor(Purchase.class);
    }

    private static BillingResult ok() {
        return new BillingResult(BillingClient.BillingResponseCode.OK, "");
    }

    /** Hands the listener that the stand-in's builder drops on to the client it builds. */
    @Implements(BillingClient.Builder.class)
    public static class ClientBuilder {
        private PurchasesUpdatedListener listener;

        @RealObject
        private BillingClient.Builder builder;

        @Implementation
        protected BillingClient.Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return builder;
        }

        @Implementation
        protected BillingClient build() {
            BillingClient client = ReflectionHelpers.callConstructor(BillingClient.class);
            ((Client) Shadow.extract(client)).listener = listener;
            return client;
        }
    }

    @Implements(BillingClient.class)
    public static class Client {
        private PurchasesUpdatedListener listener;

        @Implementation
        protected void startConnection(BillingClientStateListener listener) {
            listener.onBillingSetupFinished(ok());
        }

        @Implementation
        protected void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
            listener.onSkuDetailsResponse(ok(), Collections.singletonList(ReflectionHelpers.callConstructor(SkuDetails.class)));
        }

        @Implementation
        protected BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            listener.onPurchasesUpdated(ok(), Collections.singletonList(ownedPremium()));
            return ok();
        }

        @Implementation
        protected void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
            consumed++;
            listener.onConsumeResponse(ok(), params.getPurchaseToken());
        }

        @Implementation
        protected void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
            listener.onQueryPurchasesResponse(ok(), Collections.singletonList(ownedPremium()));
        }

        @Implementation
        protected void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
            acknowledged++;
            listener.onAcknowledgePurchaseResponse(ok());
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
