package com.android.billingclient.api;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in for the Play Billing client's purchase: a completed (state 1), unsigned purchase of
 * one product. a() order id, b() original JSON, c() product ids, d() state, e() token,
 * f() signature.
 */
public class Purchase {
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
        fields.put("purchaseState", 1);
        this.json = new JSONObject(fields).toString();
    }

    public String a() {
        return orderId;
    }

    public String b() {
        return json;
    }

    public List<String> c() {
        return Collections.singletonList(productId);
    }

    public int d() {
        return 1;
    }

    public String e() {
        return token;
    }

    public String f() {
        return "";
    }
}
