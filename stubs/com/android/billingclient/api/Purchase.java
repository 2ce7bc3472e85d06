package com.android.billingclient.api;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in for the Play Billing client's purchase: a completed, unsigned purchase of one
 * product.
 */
public class Purchase {
    public interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
    }

    private final String orderId;
    private final String productId;
    private final String token;
    private final String json;

    Purchase(String orderId, String productId, String token) {
        this.orderId = orderId;
        this.productId = productId;
        this.token = token;
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("orderId", orderId);
        fields.put("productId", productId);
        fields.put("purchaseToken", token);
        fields.put("purchaseState", PurchaseState.PURCHASED);
        this.json = new JSONObject(fields).toString();
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOriginalJson() {
        return json;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    /**
     * Always PURCHASED; the library can also report PENDING, a state this stub does not define.
     */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public String getPurchaseToken() {
        return token;
    }

    /**
     * Always empty, while the library returns the signature of the original JSON.
     */
    public String getSignature() {
        return "";
    }
}
