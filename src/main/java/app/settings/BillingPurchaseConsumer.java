/*
 * Adapts BillingHelper.acknowledgePurchase to a raw Consumer, so each purchase in a stream can be
 * acknowledged. accept casts its argument to Purchase, so any other type throws
 * ClassCastException.
 */
package app.settings;

import com.android.billingclient.api.Purchase;

import java.util.function.Consumer;

import java.util.function.Consumer;

import billing.BillingHelper;

public final class BillingPurchaseConsumer implements Consumer {
    public final BillingHelper billingManager;

    public BillingPurchaseConsumer(BillingHelper billingHelper) {
        this.billingManager = billingHelper;
    }

    @Override
    public final void accept(Object obj) {
        this.billingManager.acknowledgePurchase((Purchase) obj);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
