/*
 * Signs players in with Google or Facebook and reports each outcome through finishLogin. Google
 * sign-in starts an activity for result with request code 1983, and the returned intent comes back
 * through onActivityResult to handleGoogleSignInResult. Facebook reuses a valid stored access
 * token or starts LoginManager. Either way the profile is then fetched with a Graph "me" request
 * before the login is reported. init must run first, since it builds the Google client and
 * registers the callback manager that onActivityResult feeds.
 */
package app.platformsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.CommonStatusCodes;

import java.util.Arrays;

import org.json.JSONObject;

public class SocialLoginChannel extends LoginChannel {

    int retryCount = 0;
    private CallbackManager callbackManager;
    /**
     * Set on each login call and reported as the account type for Google results. Facebook results
     * always report "facebook".
     */
    private String accountType = "";
    private GoogleSignInClient googleClient = null;
    private int loginMode = 1;

    /**
     * Maps Google's result to finishLogin status strings: "0" when an account is returned, "2" on
     * CANCELED, and "-1" otherwise. The Google status code is passed as errorCode.
     */
    private void handleGoogleSignInResult(GoogleSignInResult result) {
        String status = "-1";
        String errorMsg;

        if (result == null) {
            finishLogin(accountType, "-1", "-1", "GoogleSignInResult is null!", "", "", "", "", null);
            return;
        }

        int errorCode = result.getStatus().getStatusCode();
        errorMsg = result.getStatus().getStatusMessage();
        SdkFacade.logDebug("handleGoogleSignInResult:" + result.isSuccess() + " code:" + errorCode + " message:" + errorMsg);
        if (result.isSuccess()) {

            GoogleSignInAccount googleSignInAccount = result.getSignInAccount();
            // A successful result that carries no account is still reported as a failure.
            if (googleSignInAccount != null) {
                status = "0";
                String avatarStr = "";
                if (googleSignInAccount.getPhotoUrl() != null) {
                    avatarStr = googleSignInAccount.getPhotoUrl().toString();
                    SdkFacade.logDebug("avatarStr=" + avatarStr + ",");
                }
                // The id token is available here because init requested one for the server client
                // id.
                finishLogin(accountType, status, "" + errorCode, "" + errorMsg,
                        googleSignInAccount.getId(), // id
                        googleSignInAccount.getDisplayName(),     // nick
                        avatarStr,                              // avatar
                        googleSignInAccount.getIdToken(),                        // token
                        googleSignInAccount.getEmail()  //email
                );
            } else {
                finishLogin(accountType, "-1", "" + errorCode, errorMsg, "",
                        "", "", "", null);
            }
        } else {
            if (errorCode == CommonStatusCodes.CANCELED) {
                status = "2";
            }
            finishLogin(accountType, status, "" + errorCode, errorMsg, "",
                    "", "", "", null);
        }
    }

    @Override
    public void init(Activity activity) {
        // The id token is issued for this server client id. Email is also requested, so getEmail
        // can be non-null.
        String serverClientId = activity.getResources().getString(ConfigResourceIds.server_client_id);

        GoogleSignInOptions googleSignInOptions =
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(serverClientId)
                        .requestEmail()
                        .build();

        googleClient = GoogleSignIn.getClient(activity, googleSignInOptions);

        // Registered during init so that the callback manager exists before any Facebook login
        // result arrives.
        registerFacebookCallback();
    }

    @Override
    public void login(String accountType) {
        this.accountType = accountType;
        switch (accountType) {
            case "google": {
                // Request code 1983 must match the case in onActivityResult.
                Intent intent = googleClient.getSignInIntent();
                SdkFacade.currentActivity.startActivityForResult(intent, 1983);
                break;
            }

            // game_center does nothing here: no login is started and no result is reported.
            case "game_center": {
                break;

            }
            case "facebook": {
                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                // A missing or expired token starts a fresh login that asks only for
                // public_profile. Otherwise the stored token goes straight to the profile request.
                if (accessToken == null || accessToken.isExpired()) {
                    LoginManager.getInstance().logInWithReadPermissions(SdkFacade.currentActivity, Arrays.asList("public_profile"));
                } else {
                    fetchFacebookProfile(accessToken);
                }
                break;
            }

            // Unknown account types are ignored, although accountType has already been
            // overwritten.
            default:
                break;

        }
    }

    @Override
    public void logout(String accountType) {
        // Every account type, including unknown ones, ends in finishLogout. Google sign-out and
        // access revocation are only started, and the event does not wait for them.
        switch (accountType) {
            case "google": {
                googleClient.signOut();
                googleClient.revokeAccess();
            }
            break;

            case "game_center": {

            }
            break;
            case "facebook": {
                LoginManager.getInstance().logOut();
            }
            break;

        }
        finishLogout(accountType);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only 1983 is decoded here; every other request code falls through to the callback
        // manager below.
        switch (requestCode) {
            case 1983:// google 平台
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                handleGoogleSignInResult(result);
                break;

        }
        // Forward the result to the Facebook callback manager.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    /**
     * Every outcome is reported as account type "facebook". Cancel gives status "2", an
     * authorization error gives "-1", and success continues to the profile request.
     */
    protected void registerFacebookCallback() {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onCancel() {
                finishLogin("facebook", "2", "", "Cancel", "", "", "", "", null);
            }

            @Override
            public void onError(FacebookException exception) {
                // Only FacebookAuthorizationException is reported. Other errors send no event.
                if (exception instanceof FacebookAuthorizationException) {
                    // Logging out clears the stored token, so the next login asks again instead of
                    // reusing it.
                    LoginManager.getInstance().logOut();
                    finishLogin("facebook", "-1", "", exception.getMessage(), "", "", "", "", null);
                }
            }

            @Override
            public void onSuccess(LoginResult o) {
                handleToken(o);
            }

            public void handleToken(LoginResult object) {
                AccessToken accToken = object.getAccessToken();
                // Made the current token because the profile callback reads the token and user id
                // from AccessToken.getCurrentAccessToken, not from this argument.
                AccessToken.setCurrentAccessToken(accToken);
                fetchFacebookProfile(accToken);
            }
        });

    }

    public void fetchFacebookProfile(AccessToken accToken) {
        GraphRequest request = GraphRequest.newMeRequest(accToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject user, GraphResponse response) {

                if (user != null) {
                    String nick = user.optString("name");
                    // The avatar URL is nested as picture.data.url in the Graph response.
                    String avatar = user.optJSONObject("picture").optJSONObject("data").optString("url");

                    // This local shadows the method's own accToken; it is the token that login or
                    // handleToken made current.
                    AccessToken accToken = AccessToken.getCurrentAccessToken();
                    String token = accToken.getToken();
                    String id = accToken.getUserId();
                    finishLogin("facebook", "0", "", "Success", id, nick, avatar, token, null);
                } else {
                    // Without a user the profile request failed; the login is reported as failed.
                    finishLogin("facebook", "-1", "", "Profile request failed", "", "", "", "", null);
                }
            }
        });
        Bundle parameters = new Bundle();
        // finishLogin gets a null email for Facebook, which it sends as an empty string.
        parameters.putString("fields", "id,name,email,picture");
        request.setParameters(parameters);
        request.executeAsync();
    }

}
