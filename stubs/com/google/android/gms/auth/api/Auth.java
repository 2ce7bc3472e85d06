// Stand-in for the Google sign-in client: the sign-in API and the sign-in screen's extras.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

/**
 * The sign-in API, and the names of the sign-in screen's intent: the request carries the server
 * client id and whether the email is asked for; the result carries the chosen account (id, name,
 * email, photo uri, id token) or a status code (CommonStatusCodes) with an optional message.
 */
public final class Auth {
    public static final String ACTION_SIGN_IN = "auth.action.SIGN_IN";
    public static final String EXTRA_SERVER_CLIENT_ID = "auth.extra.SERVER_CLIENT_ID";
    public static final String EXTRA_REQUEST_EMAIL = "auth.extra.REQUEST_EMAIL";
    public static final String EXTRA_ID = "auth.extra.ID";
    public static final String EXTRA_NAME = "auth.extra.NAME";
    public static final String EXTRA_EMAIL = "auth.extra.EMAIL";
    public static final String EXTRA_PHOTO_URI = "auth.extra.PHOTO_URI";
    public static final String EXTRA_ID_TOKEN = "auth.extra.ID_TOKEN";
    public static final String EXTRA_STATUS_CODE = "auth.extra.STATUS_CODE";
    public static final String EXTRA_STATUS_MESSAGE = "auth.extra.STATUS_MESSAGE";

    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();

    private Auth() {
    }
}
