// Stand-in for the Google sign-in client: reads the sign-in screen's result.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/** Reads the sign-in screen's result intent (extras named on Auth). */
public class GoogleSignInApi {
    /** Status code of a result that could not be read. */
    static final int NO_RESULT = 8;

    /**
     * A status code other than SUCCESS is a failure with that code (CANCELED: cancelled);
     * otherwise an account id is a success with that account. A null intent, or one with neither, is a failure.
     */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null) {
            return new GoogleSignInResult(null, new Status(NO_RESULT, "No sign-in result"));
        }
        String message = data.getStringExtra(Auth.EXTRA_STATUS_MESSAGE);
        int code = data.getIntExtra(Auth.EXTRA_STATUS_CODE, CommonStatusCodes.SUCCESS);
        if (code != CommonStatusCodes.SUCCESS) {
            return new GoogleSignInResult(null, new Status(code, message));
        }
        String id = data.getStringExtra(Auth.EXTRA_ID);
        if (id == null) {
            return new GoogleSignInResult(null, new Status(NO_RESULT, "No account in the sign-in result"));
        }
        String photo = data.getStringExtra(Auth.EXTRA_PHOTO_URI);
        GoogleSignInAccount account = new GoogleSignInAccount(id,
                data.getStringExtra(Auth.EXTRA_NAME),
                data.getStringExtra(Auth.EXTRA_EMAIL),
                photo == null ? null : Uri.parse(photo),
                data.getStringExtra(Auth.EXTRA_ID_TOKEN));
        GoogleSignIn.signedIn = account;
        return new GoogleSignInResult(account, new Status(CommonStatusCodes.SUCCESS, message == null ? "Success" : message));
    }
}
