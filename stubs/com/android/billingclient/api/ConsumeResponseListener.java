package com.android.billingclient.api;

/**
 * Stand-in for the Play Billing client's consume listener: the result of consuming a token.
 */
public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
