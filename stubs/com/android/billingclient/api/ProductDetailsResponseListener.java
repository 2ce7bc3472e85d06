package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for the Play Billing client's product details listener: the result of a details query.
 */
public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list);
}
