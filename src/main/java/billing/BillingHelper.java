/*
 * Wraps a Play Billing client for one-time in-app products. start must run first, since only it
 * creates billingClient and stores the activity and listener the other methods use; the same
 * listener gets purchase updates and connection state. querySkuDetails looks up one product id,
 * and its response either launches the purchase flow or shows an error snackbar.
 * acknowledgePurchase consumes a purchase by its token.
 */
package billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.allenix.showtracker2.R;

import java.util.List;

import app.ui2.SnackbarView;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import app.settings.ListUtils;

public class BillingHelper {
    private BillingClient billingClient;
    private PurchaseListener listener;
    private Activity activity;

    private void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // Only the returned list decides the outcome; billingResult is not read, so a null or
        // empty list is the sole error case.
        if (skuDetailsList == null || skuDetailsList.isEmpty()) {
            SnackbarView.showErrorRes(activity, R.string.purchase_error);
        } else {
            // Only the first entry is used; querySkuDetails asks for a single id.
            launchPurchaseFlow(skuDetailsList.get(0));
        }
    }

    private void launchPurchaseFlow(SkuDetails skuDetails) {
        BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
        billingClient.launchBillingFlow(activity, params);
    }

    public void acknowledgePurchase(Purchase purchase) {
        ConsumeParams params = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        // consumeAsync consumes the purchase, which lets the same product be bought again; the
        // result goes to the listener's consume callback.
        billingClient.consumeAsync(params, listener);
    }

    public void start(Activity activity, PurchaseListener listener) {
        this.activity = activity;
        this.listener = listener;

        billingClient = BillingClient.newBuilder(activity)
                .setListener(listener)
                .enablePendingPurchases()
                .build();

        billingClient.startConnection(listener);
    }

    public void querySkuDetails(String skuId) {
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();

        params.setSkusList(ListUtils.listOf(new String[]{skuId})).setType("inapp");

        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> onSkuDetailsResponse(billingResult, skuDetailsList));
    }


    /**
     * One object of this type serves as purchase-update, connection-state and consume listener,
     * which is how start and acknowledgePurchase use it.
     */
    public interface PurchaseListener extends PurchasesUpdatedListener, com.android.billingclient.api.BillingClientStateListener, ConsumeResponseListener {
    }
}
