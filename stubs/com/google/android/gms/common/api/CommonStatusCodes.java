// Stand-in for the Google sign-in client: the status codes that the sign-in screen answers with.
package com.google.android.gms.common.api;

/** Status codes of a call. */
public class CommonStatusCodes {
    public static final int SUCCESS = 0;
    public static final int CANCELED = 16;
}
