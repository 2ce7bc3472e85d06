package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Stand-in for the Play Billing client's purchases-updated listener: the outcome of a purchase
 * flow, with the purchases (null when there are none).
 */
public interface PurchasesUpdateListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list);
}
