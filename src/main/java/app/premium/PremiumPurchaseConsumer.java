/*
 * Passes each accepted Purchase, together with the captured service, to
 * PremiumPurchaseQueryService.onPurchase. processPurchases applies it to the one premium purchase
 * it selects. A non-Purchase argument fails the cast with ClassCastException.
 */
package app.premium;

import com.android.billingclient.api.Purchase;

import java.util.function.Consumer;

import java.util.function.Consumer;

public final class PremiumPurchaseConsumer implements Consumer {
    public final PremiumPurchaseQueryService service;

    public PremiumPurchaseConsumer(PremiumPurchaseQueryService service) {
        this.service = service;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        PremiumPurchaseQueryService.onPurchase(service, (Purchase) obj);
    }

    @Override // java.util.function.Consumer
    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
