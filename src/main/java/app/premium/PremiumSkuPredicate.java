package app.premium;

import com.android.billingclient.api.Purchase;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Accepts a purchase when purchase.b() contains "premium_upgrade". A non-Purchase argument throws
 * ClassCastException.
 */
public final class PremiumSkuPredicate implements Predicate {
    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return PremiumPurchaseQueryService.isPremiumSku((Purchase) obj);
    }

    @Override // java.util.function.Predicate
    public Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    @Override // java.util.function.Predicate
    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    @Override // java.util.function.Predicate
    public Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }
}
