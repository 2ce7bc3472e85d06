package com.android.billingclient.api;

/**
 * Stand-in for the Play Billing client's connection listener: told when setup finishes and when
 * the service disconnects.
 */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
