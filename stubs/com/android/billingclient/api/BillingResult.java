// Stand-in for the Play Billing client (com.android.billingclient:billing). The client library is
// served; the Play Store's billing service that it talks to can't be had here. It answers as that
// client does on a device without the service: billing is unavailable, nothing is bought or owned.
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
