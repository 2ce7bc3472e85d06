package com.android.billingclient.api;

/**
 * Stand-in for the Play Billing client's result: b() is the response code (0 ok, 1 cancelled by
 * the user, 8 item not owned), a() the debug message.
 */
public class BillingResult {
    private final int code;
    private final String message;

    public BillingResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int b() {
        return code;
    }

    public String a() {
        return message;
    }
}
