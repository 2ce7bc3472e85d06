// Stand-in for the Facebook SDK: an access token, and the current one.
package com.facebook;

import org.json.JSONObject;

/**
 * An access token of a user until its expiry time. It also holds the profile that the login
 * screen returned for the user, which is what GraphRequest answers for /me.
 */
public class AccessToken {
    private static AccessToken current;

    private final String token;
    private final String userId;
    private final long expiresAt;
    final JSONObject profile;

    /** expiresAt is in milliseconds since the epoch. */
    public AccessToken(String token, String userId, long expiresAt, JSONObject profile) {
        this.token = token;
        this.userId = userId;
        this.expiresAt = expiresAt;
        this.profile = profile;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= expiresAt;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
