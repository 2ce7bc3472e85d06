package com.android.billingclient.api;

/**
 * Stand-in for the Play Billing client's pending-purchase settings: c() gives a builder whose b()
 * enables them for one-time products and a() builds. This store never has pending purchases.
 */
public class PendingPurchasesParams {
    public static Builder c() {
        return new Builder();
    }

    public static class Builder {
        public Builder b() {
            return this;
        }

        public PendingPurchasesParams a() {
            return new PendingPurchasesParams();
        }
    }
}
