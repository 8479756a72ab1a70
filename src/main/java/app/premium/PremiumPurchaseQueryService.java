/*
 * Restores premium status from Play Billing. connectBilling must be called first because it
 * creates billingClient. Once setup reports a zero response code, the in-app purchases are queried
 * and filtered to those whose products include "premium_upgrade" and whose state is PURCHASED. The
 * greatest of these by PurchaseSortKey goes through PremiumPurchaseConsumer to
 * handlePremiumPurchase, which sets the premium flag and acknowledges the purchase if needed.
 */
package app.premium;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.allenix.showtracker2.App;

import app.settings.AppPreferences;

import utils.BillingErrorHandler;
import utils.StreamUtils;

import java.util.Comparator;
import java.util.Optional;

import java.util.List;

import com.android.billingclient.api.QueryPurchasesParams;

public class PremiumPurchaseQueryService {

    /**
     * Only ever set to true here; nothing in this class clears the premium flag.
     */
    private final AppPreferences premiumState;
    private BillingClient billingClient;

    public PremiumPurchaseQueryService(AppPreferences premiumState) {
        this.premiumState = premiumState;
    }

    static void onBillingReady(PremiumPurchaseQueryService service) {
        service.queryInAppPurchases();
    }

    private static void onPurchasesUpdated(BillingResult billingResult, List purchases) {}

    private static boolean hasPurchasedState(Purchase purchase) {
        return purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED;
    }

    private static boolean hasPremiumSkuId(Purchase purchase) {
        return purchase.getProducts().contains("premium_upgrade");
    }

    public static boolean isPurchased(Purchase purchase) {
        return hasPurchasedState(purchase);
    }

    public static boolean isPremiumSku(Purchase purchase) {
        return hasPremiumSkuId(purchase);
    }

    /**
     * Both filters run before max, so an empty or fully filtered list yields an empty Optional and
     * no handler runs.
     */
    private Optional findPremiumPurchase(List<Purchase> purchases) {
        return StreamUtils.streamOrEmpty(purchases)
            .filter(new PremiumSkuPredicate())
            .filter(new PurchasedStatePredicate())
            .max(Comparator.comparing(new PurchaseSortKey()));
    }

    private void processPurchases(List<Purchase> purchases) {
        findPremiumPurchase(purchases).ifPresent(new PremiumPurchaseConsumer(this));
    }

    private void handlePremiumPurchase(Purchase purchase) {
        Log.d(App.appName, "Queried and found a premium purchase.");
        // The flag is stored before acknowledgement is requested, so it is set whatever
        // acknowledgement later returns.
        premiumState.setPremiumUser(true);
        // Acknowledgement is requested only when purchase.isAcknowledged() is false.
        if (!purchase.isAcknowledged()) {
            BillingErrorHandler.acknowledgePurchase(billingClient, purchase);
        }
    }

    private void onPurchasesResult(BillingResult billingResult, List<Purchase> purchases) {
        // A non-zero response code drops the result without touching the stored flag.
        if (billingResult.getResponseCode() != 0) return;
        this.processPurchases(purchases);
    }

    public static void onPurchase(PremiumPurchaseQueryService service, Purchase purchase) {
        service.handlePremiumPurchase(purchase);
    }

    private void queryInAppPurchases() {
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                .setProductType("inapp")
                .build();
        // Results arrive asynchronously in onPurchasesResult. billingClient must already exist,
        // which holds when connectBilling triggers this call.
        billingClient.queryPurchasesAsync(
            params,
            (billingResult, purchases) -> onPurchasesResult(billingResult, purchases)
        );
    }

    public void connectBilling() {
        billingClient = BillingClient
            .newBuilder(App.getAppContext())
            .setListener((billingResult, list) -> onPurchasesUpdated(billingResult, list))
            .enablePendingPurchases()
            .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() { }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.d(App.appName, "PremiumPurchaseQueryService: onBillingSetupFinished");
                // Only a zero response code starts the purchase query; any other result ends here.
                if (billingResult.getResponseCode() == 0) {
                    onBillingReady(PremiumPurchaseQueryService.this);
                }
            }
        });
    }
}
