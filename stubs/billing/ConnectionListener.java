package billing;

import com.android.billingclient.api.BillingResult;

/**
 * Stand-in for the Play Billing client's connection listener: told when setup finishes and when
 * the service disconnects.
 */
public interface ConnectionListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
