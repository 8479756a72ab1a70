// Stand-in for the Play Billing client (com.android.billingclient:billing). The client library is
// served; the Play Store's billing service that it talks to can't be had here. It answers as that
// client does on a device without the service: billing is unavailable, nothing is bought or owned.
package com.android.billingclient.api;

public final class QueryPurchasesParams {
    private QueryPurchasesParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private Builder() {
        }

        public Builder setProductType(String productType) {
            return this;
        }

        public QueryPurchasesParams build() {
            return new QueryPurchasesParams();
        }
    }
}
