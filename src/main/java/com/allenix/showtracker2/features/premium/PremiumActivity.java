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
import r5.k0_2;
import utils.SnackbarHelper;
import utils.BillingErrorHandler;
import utils.StreamUtils;
import utils.ToastUtils;

import java.util.List;

import q1.h_2;
import q1.d_2;

public class PremiumActivity extends PremiumBaseActivity implements h_2, d_2 {
  BillingErrorHandler errorHelper;

  private BillingClient billingClient;

  private void launchBillingFlow(final SkuDetails skuDetail) {
    final BillingFlowParams params = BillingFlowParams.a().b(skuDetail).a();
    final BillingResult result = billingClient.c(this, params);
    // 0 is the OK response code
    if (result.b() != 0) {
      errorHelper.onBillingError(this, result);
    }
  }

  private void handlePurchase(final Purchase purchase) {
    // 1 is the purchased state
    if (purchase.c() == 1) {
      preferences.setPremiumUser(true);
      SnackbarHelper.showWarningRes(this, R.string.premium_message_success);
      if (!purchase.g()) {
        BillingErrorHandler.acknowledgePurchase(billingClient, purchase);
      }
    }
  }

  private void handleOwnedPurchases(final List<Purchase> purchases) {
    StreamUtils.streamOrEmpty(purchases).forEach(purchase -> handlePurchase(purchase));
  }

  private void onPremiumAlreadyActive(final View view) {
    ToastUtils.show(this, "Premium already active");
  }

  private void startBilling(final View view) {
    billingClient.g(this);
  }

  private void onSkuDetailsResponse(final BillingResult billingResult, final List<SkuDetails> details) {
    if (billingResult.b() != 0) {
      errorHelper.onBillingError(this, billingResult);
    } else if (details != null && !details.isEmpty()) {
      launchBillingFlow(details.get(0));
    } else {
      SnackbarHelper.showErrorRes(this, R.string.purchase_error);
    }
  }

  private void queryProducts() {
    final SkuDetailsParams params = SkuDetailsParams.c()
            .b(k0_2.g(new String[]{"premium_upgrade"}))
            .c("inapp")
            .a();
    billingClient.f(params, this::onSkuDetailsResponse);
  }

  /**
   * Called with the result of a purchase and the purchases it returned.
   * @param billingResult
   * @param purchases
   */
  @Override
  public void h(final BillingResult billingResult, final List<Purchase> purchases) {
    final int responseCode = billingResult.b();
    // 7 is the item already owned response code
    if (responseCode == 0 && purchases != null) {
      handleOwnedPurchases(purchases);
    } else if (responseCode == 7) {
      SnackbarHelper.showErrorRes(this, R.string.premium_message_already_owned);
    } else {
      errorHelper.onBillingError(this, billingResult);
    }
  }

  /**
   * Called once the billing connection started in {@link #startBilling(View)} is set up.
   * @param billingResult
   */
  @Override
  public void q(final BillingResult billingResult) {
    if (billingResult.b() == 0) {
      queryProducts();
    } else {
      errorHelper.onBillingError(this, billingResult);
    }
  }

  /**
   * Called when the billing service is disconnected.
   */
  @Override
  public void E() {
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    setContentView(R.layout.activity_premium);

    final SliderView sliderView = findViewById(R.id.activity_premium_slider);

    sliderView.setSliderAdapter(new PremiumSliderAdapter(this));
    sliderView.setIndicatorAnimation(x7.e_2.WORM);
    sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);

    billingClient = BillingClient.d(this)
        .c(this)
        .b()
        .a();

    final Button buy = findViewById(R.id.button_buy_premium);

    if (preferences.isPremiumUser()) {
      buy.setOnClickListener(this::onPremiumAlreadyActive);
    } else {
      buy.setOnClickListener(this::startBilling);
    }
  }
}
