package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Play Billing client: a store of one-time ("inapp") products where nothing is
 * paid. Products come from the catalogue that addProduct fills, and a purchase flow is cancelled
 * by the user unless paid is set, in which case the product is bought and owned until its token
 * is consumed. Listeners are called before each call returns.
 */
public class BillingClient {
    /** Set only by tests: purchase flows complete instead of being cancelled. */
    public static boolean paid = false;

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    private static final Map<String, ProductDetails> catalogue = new LinkedHashMap<>();
    private static int orders = 0;

    private final PurchasesUpdatedListener listener;
    private final Map<String, Purchase> owned = new LinkedHashMap<>();
    private boolean ready = false;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static void addProduct(String productId, String formattedPrice, String currencyCode) {
        catalogue.put(productId, new ProductDetails(productId, formattedPrice, currencyCode));
    }

    /** Empties the catalogue and turns paid off. */
    public static void reset() {
        catalogue.clear();
        paid = false;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
    }

    public boolean isReady() {
        return ready;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener detailsListener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.products) {
            if ("inapp".equals(product.type) && catalogue.containsKey(product.id)) {
                found.add(catalogue.get(product.id));
            }
        }
        detailsListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), found);
    }

    public void queryPurchasesAsync(QueryPurchasesParams query, PurchasesResponseListener queryListener) {
        List<Purchase> found = new ArrayList<>();
        if ("inapp".equals(query.productType)) {
            found.addAll(owned.values());
        }
        queryListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), found);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!paid) {
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "User canceled"), null);
        } else {
            orders++;
            String productId = params.products.get(0).details.getProductId();
            Purchase purchase = new Purchase("GPA.0000-" + orders, productId, UUID.randomUUID().toString());
            owned.put(purchase.getPurchaseToken(), purchase);
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), Collections.singletonList(purchase));
        }
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void consumeAsync(ConsumeParams request, ConsumeResponseListener consumeListener) {
        if (owned.remove(request.purchaseToken) != null) {
            consumeListener.onConsumeResponse(new BillingResult(BillingResponseCode.OK, ""), request.purchaseToken);
        } else {
            consumeListener.onConsumeResponse(new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned"), request.purchaseToken);
        }
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /** Purchases are never pending in this store, so the parameters change nothing. */
        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
