// Stand-in for Google Play Billing (com.android.billingclient:billing), which is not served here.
// It answers as an unpaid user: nothing can be bought and no purchase is ever reported.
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
