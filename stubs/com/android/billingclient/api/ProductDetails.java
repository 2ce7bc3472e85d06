package com.android.billingclient.api;

/**
 * Stand-in for the Play Billing client's product details: b() the product id, a() its one-time
 * offer with a() the formatted price and b() the currency code.
 */
public class ProductDetails {
    private final String productId;
    private final Offer offer;

    ProductDetails(String productId, String formattedPrice, String currencyCode) {
        this.productId = productId;
        this.offer = new Offer(formattedPrice, currencyCode);
    }

    public String b() {
        return productId;
    }

    public Offer a() {
        return offer;
    }

    public static class Offer {
        private final String formattedPrice;
        private final String currencyCode;

        Offer(String formattedPrice, String currencyCode) {
            this.formattedPrice = formattedPrice;
            this.currencyCode = currencyCode;
        }

        public String a() {
            return formattedPrice;
        }

        public String b() {
            return currencyCode;
        }
    }
}
