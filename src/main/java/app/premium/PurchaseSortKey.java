package app.premium;

import com.android.billingclient.api.Purchase;

import java.util.function.Function;

/**
 * A raw Function for Comparator.comparing: the purchase time of a Purchase, so that max keeps the
 * latest purchase. A non-Purchase argument throws ClassCastException.
 */
public final class PurchaseSortKey implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ((Purchase) obj).getPurchaseTime();
    }
}
