// Stand-in for the Facebook SDK: starts the login screen and reads its result.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collection;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts the login screen for a result (request code REQUEST_CODE) and reads its result: an error
 * extra fails the login; RESULT_OK with a token succeeds, giving the token, user id, expiry and
 * profile (name, picture url); anything else is a cancel.
 */
public class LoginManager {
    public static final int REQUEST_CODE = 0xFB01;
    public static final String ACTION_LOGIN = "login.action.LOGIN";
    public static final String EXTRA_PERMISSIONS = "login.extra.PERMISSIONS";
    public static final String EXTRA_TOKEN = "login.extra.TOKEN";
    public static final String EXTRA_USER_ID = "login.extra.USER_ID";
    /** Expiry in milliseconds since the epoch; without it the token does not expire. */
    public static final String EXTRA_EXPIRES = "login.extra.EXPIRES";
    public static final String EXTRA_NAME = "login.extra.NAME";
    public static final String EXTRA_PICTURE_URL = "login.extra.PICTURE_URL";
    public static final String EXTRA_ERROR = "login.extra.ERROR";

    private static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN);
        intent.putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.register(REQUEST_CODE, new CallbackManager.ResultHandler() {
            @Override
            public void onResult(int resultCode, Intent data) {
                String error = data == null ? null : data.getStringExtra(EXTRA_ERROR);
                if (error != null) {
                    callback.onError(new FacebookAuthorizationException(error));
                } else if (resultCode == Activity.RESULT_OK && data != null
                        && data.getStringExtra(EXTRA_TOKEN) != null) {
                    try {
                        callback.onSuccess(new LoginResult(token(data)));
                    } catch (JSONException e) {
                        callback.onError(new FacebookException(e.getMessage()));
                    }
                } else {
                    callback.onCancel();
                }
            }
        });
    }

    private static AccessToken token(Intent data) throws JSONException {
        JSONObject profile = new JSONObject();
        profile.put("name", data.getStringExtra(EXTRA_NAME));
        String picture = data.getStringExtra(EXTRA_PICTURE_URL);
        if (picture != null) {
            profile.put("picture", new JSONObject().put("data", new JSONObject().put("url", picture)));
        }
        return new AccessToken(data.getStringExtra(EXTRA_TOKEN), data.getStringExtra(EXTRA_USER_ID),
                data.getLongExtra(EXTRA_EXPIRES, Long.MAX_VALUE), profile);
    }
}
