/*
 * Runs the purchase of a one-time premium upgrade through the Play billing library and marks the
 * user premium when the purchase succeeds. A click on the buy button opens the billing connection.
 * Its setup callback queries the product, the product reply launches the purchase screen, and the
 * purchase result comes back through onPurchasesUpdated, which passes the purchases on for
 * handling. The activity listens for both the connection and the purchase updates, and each failed
 * step goes to the injected error handler.
 */
package com.allenix.showtracker2.features.premium;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;
import com.allenix.showtracker2.R;

import app.premium.PremiumSliderAdapter;
import com.google.common.collect.Lists;
import app.ui2.SnackbarView;
import utils.BillingErrorHandler;
import utils.StreamUtils;
import utils.ToastUtils;
import app.premium.PremiumActivityPurchaseConsumer;

import java.util.List;

import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.BillingClientStateListener;

public class PremiumActivity extends PremiumBaseActivity implements PurchasesUpdatedListener, BillingClientStateListener {
  /**
   * Set by PremiumInjector during injection and used by each failure path of the billing flow.
   */
  BillingErrorHandler errorHelper;

  private BillingClient billingClient;

  /**
   * Shows the purchase screen for the given product. Only a failure to launch is reported here;
   * the purchase outcome arrives later in onPurchasesUpdated.
   */
  private void launchBillingFlow(final SkuDetails skuDetail) {
    final BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetail).build();
    final BillingResult result = billingClient.launchBillingFlow(this, params);
    // 0 is the OK response code
    if (result.getResponseCode() != 0) {
      errorHelper.onBillingError(this, result);
    }
  }

  /**
   * Only a purchase in the purchased state grants premium. Pending purchases, which the client is
   * built to allow, fall through with no effect, and an already acknowledged purchase is not
   * acknowledged again.
   */
  public void handlePurchase(final Purchase purchase) {
    // 1 is the purchased state
    if (purchase.getPurchaseState() == 1) {
      presenter.setPremiumUser(true);
      SnackbarView.showWarningRes(this, R.string.premium_message_success);
      if (!purchase.isAcknowledged()) {
        BillingErrorHandler.acknowledgePurchase(billingClient, purchase);
      }
    }
  }

  /**
   * A null list becomes an empty stream, so nothing is handed on; otherwise each purchase goes to
   * a consumer built around this activity.
   */
  private void handleOwnedPurchases(final List<Purchase> purchases) {
    StreamUtils.streamOrEmpty(purchases).forEach(new PremiumActivityPurchaseConsumer(this));
  }

  private void onPremiumAlreadyActive(final View view) {
    ToastUtils.show(this, "Premium already active");
  }

  /**
   * Does not query or buy directly; the connection result arrives in onBillingSetupFinished, which
   * continues the flow.
   */
  private void startBilling(final View view) {
    billingClient.startConnection(this);
  }

  /**
   * Only the first product in the list is bought, which matches the single product id that
   * queryProducts requests. An OK response with a null or empty list shows the purchase error
   * message instead of launching.
   */
  private void onSkuDetailsResponse(final BillingResult billingResult, final List<SkuDetails> details) {
    if (billingResult.getResponseCode() != 0) {
      errorHelper.onBillingError(this, billingResult);
    } else if (details != null && !details.isEmpty()) {
      launchBillingFlow(details.get(0));
    } else {
      SnackbarView.showErrorRes(this, R.string.purchase_error);
    }
  }

  /**
   * The reply arrives asynchronously in onSkuDetailsResponse, and "inapp" marks a one-time product
   * rather than a subscription.
   */
  private void queryProducts() {
    final SkuDetailsParams params = SkuDetailsParams.newBuilder()
            .setSkusList(Lists.newArrayList(new String[]{"premium_upgrade"}))
            .setType("inapp")
            .build();
    billingClient.querySkuDetailsAsync(params, this::onSkuDetailsResponse);
  }

  /**
   * Called with the result of a purchase and the purchases it returned.
   * @param billingResult
   * @param purchases
   */
  @Override
  public void onPurchasesUpdated(final BillingResult billingResult, final List<Purchase> purchases) {
    // Example: response 0 with a null list fails the first test and also the second, so it is
    // reported to the error handler like any other failure.
    final int responseCode = billingResult.getResponseCode();
    // 7 is the item already owned response code
    if (responseCode == 0 && purchases != null) {
      handleOwnedPurchases(purchases);
    } else if (responseCode == 7) {
      SnackbarView.showErrorRes(this, R.string.premium_message_already_owned);
    } else {
      errorHelper.onBillingError(this, billingResult);
    }
  }

  /**
   * Called once the billing connection started in {@link #startBilling(View)} is set up.
   * @param billingResult
   */
  @Override
  public void onBillingSetupFinished(final BillingResult billingResult) {
    // The product is only queried once the connection is ready, which is why the flow continues
    // here and not in startBilling.
    if (billingResult.getResponseCode() == 0) {
      queryProducts();
    } else {
      errorHelper.onBillingError(this, billingResult);
    }
  }

  /**
   * Called when the billing service is disconnected.
   */
  @Override
  public void onBillingServiceDisconnected() {
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    setContentView(R.layout.activity_premium);

    final SliderView sliderView = findViewById(R.id.activity_premium_slider);

    sliderView.setSliderAdapter(new PremiumSliderAdapter(this));
    sliderView.setIndicatorAnimation(com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType.WORM);
    sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);

    // The activity is the purchase listener, so results from launchBillingFlow come back to
    // onPurchasesUpdated.
    billingClient = BillingClient.newBuilder(this)
        .setListener(this)
        .enablePendingPurchases()
        .build();

    final Button buy = findViewById(R.id.button_buy_premium);

    // The listener is chosen once, at creation, so a change to premium status while the screen is
    // open does not swap it.
    if (presenter.isPremiumUser()) {
      buy.setOnClickListener(this::onPremiumAlreadyActive);
    } else {
      buy.setOnClickListener(this::startBilling);
    }
  }
}
