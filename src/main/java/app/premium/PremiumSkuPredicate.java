/*
 * Serves as the first filter in PremiumPurchaseQueryService.findPremiumPurchase; and, negate and
 * or simply defer to the Predicate defaults.
 */
package app.premium;

import com.android.billingclient.api.Purchase;

import java.util.function.Predicate;

import java.util.function.Predicate;

/**
 * Accepts a purchase when purchase.getProducts() contains "premium_upgrade". A non-Purchase argument throws
 * ClassCastException.
 */
public final class PremiumSkuPredicate implements Predicate {
    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // The match uses List.contains, so a product id must equal the string exactly, including
        // case.
        return PremiumPurchaseQueryService.isPremiumSku((Purchase) obj);
    }

    @Override // java.util.function.Predicate
    public Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    @Override // java.util.function.Predicate
    public Predicate negate() {
        return Predicate.super.negate();
    }

    @Override // java.util.function.Predicate
    public Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }
}
