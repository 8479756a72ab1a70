// Stand-in for the Play Billing client (com.android.billingclient:billing). The client library is
// served; the Play Store's billing service that it talks to can't be had here. It answers as that
// client does on a device without the service: billing is unavailable, nothing is bought or owned.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
