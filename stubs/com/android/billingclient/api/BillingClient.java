package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import billing.ConnectionListener;
import billing.ConsumeListener;
import billing.ConsumeRequest;
import billing.ProductDetailsListener;
import billing.PurchasesQuery;
import billing.PurchasesQueryListener;
import billing.PurchasesUpdateListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Play Billing client: a store of one-time ("inapp") products where nothing is
 * paid. Products come from the catalogue that addProduct fills, and a purchase flow is cancelled
 * by the user (response 1) unless paid is set, in which case the product is bought (state 1) and
 * owned until its token is consumed. Listeners are called before each call returns.
 */
public class BillingClient {
    /** Set only by tests: purchase flows complete instead of being cancelled. */
    public static boolean paid = false;

    private static final Map<String, ProductDetails> catalogue = new LinkedHashMap<>();
    private static int orders = 0;

    private final PurchasesUpdateListener listener;
    private final Map<String, Purchase> owned = new LinkedHashMap<>();
    private boolean ready = false;

    private BillingClient(PurchasesUpdateListener listener) {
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

    public void startConnection(ConnectionListener connectionListener) {
        ready = true;
        connectionListener.onBillingSetupFinished(new BillingResult(0, ""));
    }

    public boolean b() {
        return ready;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsListener detailsListener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.products) {
            if ("inapp".equals(product.type) && catalogue.containsKey(product.id)) {
                found.add(catalogue.get(product.id));
            }
        }
        detailsListener.onProductDetailsResponse(new BillingResult(0, ""), found);
    }

    public void queryPurchasesAsync(PurchasesQuery query, PurchasesQueryListener queryListener) {
        List<Purchase> found = new ArrayList<>();
        if ("inapp".equals(query.productType)) {
            found.addAll(owned.values());
        }
        queryListener.onQueryPurchasesResponse(new BillingResult(0, ""), found);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!paid) {
            listener.onPurchasesUpdated(new BillingResult(1, "User canceled"), null);
        } else {
            orders++;
            String productId = params.products.get(0).details.b();
            Purchase purchase = new Purchase("GPA.0000-" + orders, productId, UUID.randomUUID().toString());
            owned.put(purchase.e(), purchase);
            listener.onPurchasesUpdated(new BillingResult(0, ""), Collections.singletonList(purchase));
        }
        return new BillingResult(0, "");
    }

    public void consumeAsync(ConsumeRequest request, ConsumeListener consumeListener) {
        if (owned.remove(request.purchaseToken) != null) {
            consumeListener.onConsumeResponse(new BillingResult(0, ""), request.purchaseToken);
        } else {
            consumeListener.onConsumeResponse(new BillingResult(8, "Item not owned"), request.purchaseToken);
        }
    }

    public static class Builder {
        private PurchasesUpdateListener listener;

        public Builder c(PurchasesUpdateListener listener) {
            this.listener = listener;
            return this;
        }

        /** Purchases are never pending in this store, so the parameters change nothing. */
        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public BillingClient a() {
            return new BillingClient(listener);
        }
    }
}
