// Stand-in for the Google sign-in client: the sign-in API and the sign-in screen's extras.
package authapi;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

/**
 * The sign-in API, and the names of the sign-in screen's intent: the request carries the server
 * client id and whether the email is asked for; the result carries the chosen account (id, name,
 * email, photo uri, id token) or a status code (16: cancelled) with an optional message.
 */
public final class AuthApi {
    public static final String ACTION_SIGN_IN = "authapi.action.SIGN_IN";
    public static final String EXTRA_SERVER_CLIENT_ID = "authapi.extra.SERVER_CLIENT_ID";
    public static final String EXTRA_REQUEST_EMAIL = "authapi.extra.REQUEST_EMAIL";
    public static final String EXTRA_ID = "authapi.extra.ID";
    public static final String EXTRA_NAME = "authapi.extra.NAME";
    public static final String EXTRA_EMAIL = "authapi.extra.EMAIL";
    public static final String EXTRA_PHOTO_URI = "authapi.extra.PHOTO_URI";
    public static final String EXTRA_ID_TOKEN = "authapi.extra.ID_TOKEN";
    public static final String EXTRA_STATUS_CODE = "authapi.extra.STATUS_CODE";
    public static final String EXTRA_STATUS_MESSAGE = "authapi.extra.STATUS_MESSAGE";

    public static final GoogleSignInApi signInApi = new GoogleSignInApi();

    private AuthApi() {
    }
}
