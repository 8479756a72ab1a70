// Stand-in for the Play Billing client (com.android.billingclient:billing). The client library is
// served; the Play Store's billing service that it talks to can't be had here. It answers as that
// client does on a device without the service: billing is unavailable, nothing is bought or owned.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

/** Never created by this stand-in. */
public class Purchase {

    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    private Purchase() {
    }

    public int getPurchaseState() {
        return PurchaseState.UNSPECIFIED_STATE;
    }

    public List<String> getProducts() {
        return Collections.emptyList();
    }

    public String getPurchaseToken() {
        return "";
    }

    public long getPurchaseTime() {
        return 0L;
    }

    public boolean isAcknowledged() {
        return false;
    }
}
