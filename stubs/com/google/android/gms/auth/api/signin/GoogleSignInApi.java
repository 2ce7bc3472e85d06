// Stand-in for the Google sign-in client: reads the sign-in screen's result.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.Status;

import authapi.AuthApi;
import signin.GoogleSignInResult;

/** Reads the sign-in screen's result intent (extras named on AuthApi). */
public class GoogleSignInApi {
    /** Status code of a result that could not be read. */
    static final int NO_RESULT = 8;

    /**
     * A status code other than 0 is a failure with that code (16: cancelled); otherwise an
     * account id is a success with that account. A null intent, or one with neither, is a failure.
     */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null) {
            return new GoogleSignInResult(new Status(NO_RESULT, "No sign-in result"), null);
        }
        String message = data.getStringExtra(AuthApi.EXTRA_STATUS_MESSAGE);
        int code = data.getIntExtra(AuthApi.EXTRA_STATUS_CODE, 0);
        if (code != 0) {
            return new GoogleSignInResult(new Status(code, message), null);
        }
        String id = data.getStringExtra(AuthApi.EXTRA_ID);
        if (id == null) {
            return new GoogleSignInResult(new Status(NO_RESULT, "No account in the sign-in result"), null);
        }
        String photo = data.getStringExtra(AuthApi.EXTRA_PHOTO_URI);
        GoogleSignInAccount account = new GoogleSignInAccount(id,
                data.getStringExtra(AuthApi.EXTRA_NAME),
                data.getStringExtra(AuthApi.EXTRA_EMAIL),
                photo == null ? null : Uri.parse(photo),
                data.getStringExtra(AuthApi.EXTRA_ID_TOKEN));
        GoogleSignIn.signedIn = account;
        return new GoogleSignInResult(new Status(0, message == null ? "Success" : message), account);
    }
}
