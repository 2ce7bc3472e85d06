package android.support.v4.media.session;

import android.util.Log;

import share.ShareBack;

/**
 * Stand-in for the outside code that receives a share result: writes it to the Android log under
 * the tag "ShareBack".
 */
public class b_2 {
    public static final String TAG = "ShareBack";

    public static void a(ShareBack result) {
        Log.i(TAG, "status=" + result.status + " errorCode=" + result.errorCode + " errorMsg=" + result.errorMsg);
    }
}
