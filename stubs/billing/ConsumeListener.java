package billing;

import com.android.billingclient.api.BillingResult;

/**
 * Stand-in for the Play Billing client's consume listener: the result of consuming a token.
 */
public interface ConsumeListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
