// Stand-in for the Google sign-in client: the sign-in screen's intent, sign-out and revoke.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.auth.api.Auth;

/** Opens the sign-in screen with its options, and signs out or revokes the signed-in account. */
public class GoogleSignInClient {
    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    /** The intent of the sign-in screen, carrying what the options ask for. */
    public Intent getSignInIntent() {
        Intent intent = new Intent(Auth.ACTION_SIGN_IN);
        intent.putExtra(Auth.EXTRA_SERVER_CLIENT_ID, options.serverClientId);
        intent.putExtra(Auth.EXTRA_REQUEST_EMAIL, options.requestEmail);
        return intent;
    }

    /** Signs out: the signed-in account is forgotten. */
    public void signOut() {
        GoogleSignIn.signedIn = null;
    }

    /** Revokes the app's access, which also signs out. */
    public void revokeAccess() {
        GoogleSignIn.signedIn = null;
    }
}
