package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for the Play Billing client's purchases-updated listener: the outcome of a purchase
 * flow, with the purchases (null when there are none).
 */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list);
}
