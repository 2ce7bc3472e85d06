// Stand-in for the Facebook SDK: hears the outcome of a login.
package com.facebook;

/** Hears the outcome of a login: onSuccess gets its result. */
public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException exception);
}
