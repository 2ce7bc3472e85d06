// Stand-in for the Facebook SDK: the result of a successful login.
package com.facebook.login;

import com.facebook.AccessToken;

/** The result of a successful login: the new access token. */
public class LoginResult {
    private final AccessToken accessToken;

    LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
