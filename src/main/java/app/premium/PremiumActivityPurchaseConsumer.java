package app.premium;

import com.android.billingclient.api.Purchase;
import com.allenix.showtracker2.features.premium.PremiumActivity;

import java.util.function.Consumer;

import java.util.function.Consumer;

/**
 * Forwards each Purchase to PremiumActivity.handlePurchase with the captured activity. A
 * non-Purchase argument throws ClassCastException.
 */
public final class PremiumActivityPurchaseConsumer implements Consumer {
    public final PremiumActivity activity;

    public PremiumActivityPurchaseConsumer(PremiumActivity activity) {
        this.activity = activity;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        activity.handlePurchase((Purchase) obj);
    }

    @Override // java.util.function.Consumer
    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
