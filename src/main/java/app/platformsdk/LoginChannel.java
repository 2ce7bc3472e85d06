/*
 * Base class for login providers. Subclasses start login and logout for an account type and
 * receive the activity's lifecycle calls. They report outcomes through finishLogin and
 * finishLogout, which wrap them in JSON and send channelLoginDone or channelLogoutDone through
 * SdkFacade.
 */
package app.platformsdk;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class LoginChannel {
    public abstract void init(Activity activity);
    public abstract void login(String accountType);
    public abstract void logout(String accountType);
    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
    public abstract void onNewIntent(Intent intent);
    public abstract void onStart();

    /**
     * This is the only lifecycle hook with an empty default, so subclasses need not override it.
     */
    public void onResume(){

    }

    public abstract void onPause();
    public abstract void onStop();
    /**
     * status is a string code chosen by the subclass. SocialLoginChannel uses "0" for success, "2"
     * for cancel and "-1" for failure.
     */
    public void finishLogin(String accountType, String status, String errorCode,
                            String errorMsg, String id, String nick, String avatar, String token, String email) {
        JSONObject jsonObject = new JSONObject();

        try {
            SdkFacade.logDebug("onLoginFinish: status=" + status + ",errorMsg=" + errorMsg + ",id=" + id + ",nick=" + nick + ",avatar=" + avatar + "accountType" + accountType);
            jsonObject.put("accountType", accountType);
            jsonObject.put("status", status);
            jsonObject.put("errorCode", errorCode);
            // Both values are combined into one string. Example: code "16" with message "x" gives
            // "errorCode:16  errorMsg:x".
            jsonObject.put("errorMsg", ("errorCode:"+errorCode+"  errorMsg:"+errorMsg));
            jsonObject.put("id", id);
            jsonObject.put("nick", nick);
            jsonObject.put("avatar", avatar);
            // token and email are always present: null becomes an empty string. id, nick and
            // avatar are put as given, and with org.json a null value leaves that key out.
            if (null != token) {
                jsonObject.put("token", token);
            }else {
                jsonObject.put("token","");
            }

            if (null != email) {
                jsonObject.put("email", email);
            }else {
                jsonObject.put("email","");
            }
            SdkFacade.sendEvent("channelLoginDone", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends only the account type, with no status. SocialLoginChannel calls it right after
     * starting its sign-out calls and does not wait for them to finish.
     */
    public void finishLogout(String accountType) {
        System.out.println("logout accountType"+accountType);
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("accountType", accountType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SdkFacade.sendEvent("channelLogoutDone", jsonObject);
    }
}
