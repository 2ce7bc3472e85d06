// Stand-in for the Facebook SDK: the login was refused or failed.
package com.facebook;

/** The login was refused or failed. */
public class FacebookAuthorizationException extends FacebookException {
    public FacebookAuthorizationException(String message) {
        super(message);
    }
}
