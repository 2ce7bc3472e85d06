package com.android.billingclient.api;

/**
 * Stand-in for the Play Billing client's pending-purchase settings, here only for one-time
 * products. This store never has pending purchases.
 */
public class PendingPurchasesParams {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder enableOneTimeProducts() {
            return this;
        }

        public PendingPurchasesParams build() {
            return new PendingPurchasesParams();
        }
    }
}
