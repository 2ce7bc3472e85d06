// Stand-in for the Google sign-in client: the account chosen on the sign-in screen.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

/** The account chosen on the sign-in screen. */
public class GoogleSignInAccount {
    private final String id;
    private final String displayName;
    private final String email;
    private final Uri photoUrl;
    private final String idToken;

    GoogleSignInAccount(String id, String displayName, String email, Uri photoUrl, String idToken) {
        this.id = id;
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl;
        this.idToken = idToken;
    }

    /** The account id. */
    public String getId() {
        return id;
    }

    /** The display name. */
    public String getDisplayName() {
        return displayName;
    }

    /** The id token for the server client id. */
    public String getIdToken() {
        return idToken;
    }

    /** The email. */
    public String getEmail() {
        return email;
    }

    /** The photo, or null if the account has none. */
    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
