// Stand-in for the Google sign-in client: makes clients and remembers the signed-in account.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;

/** Makes sign-in clients and remembers the account of the last sign-in until sign-out. */
public final class GoogleSignIn {
    /** The account of the last successful sign-in, or null after sign-out or revoke. */
    static GoogleSignInAccount signedIn;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }
}
