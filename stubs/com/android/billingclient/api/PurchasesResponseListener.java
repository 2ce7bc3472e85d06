package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for the Play Billing client's owned-purchases listener: the result of a purchases query.
 */
public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list);
}
