// Stand-in for the Google sign-in client: the outcome of a call, as a code and a message.
package com.google.android.gms.common.api;

/** The outcome of a call: a CommonStatusCodes code and a message. */
public class Status {
    private final int statusCode;
    private final String statusMessage;

    public Status(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
}
