/*
 * Static entry point shared by the game side and the SDK parts. init stores the activity and
 * builds the login channel, platform adapter, billing, share, push and deep link objects. Activity
 * lifecycle calls are then fanned out to billing and the login channel. Events go out through the
 * single eventSink. Sharing, clipboard, Helpshift support screens and AppsFlyer tracking are thin
 * wrappers that rely on currentActivity, so they need init to have run first.
 */
package app.platformsdk;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.zalnero.platform.PushHandler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import core.CoreSdk;
import d.c.HelpshiftManager;
import platform.PlatformAdapterImpl;

public abstract class SdkFacade {

    /**
     * Set by init. It serves as the context for sharing, app name lookup, clipboard access,
     * support screens and event tracking.
     */
    public static Activity currentActivity;
    public static EventSink eventSink;
    public static LoginChannel loginChannel;
    public static PlatformAdapter platform;

    public static BillingBridge billing;

    public static ShareService shareService;

    public static PushHandler pushHandler;

    /** The settings screen that openAppSetting opens. */
    public static String notificationSettingsTarget = Settings.ACTION_APP_NOTIFICATION_SETTINGS;

    public static DeepLinkManager deepLinkManager;

    /**
     * Starts empty and is replaced each time conversion data arrives successfully.
     */
    private static String conversionData = "";

    public static String sdkLabel;

    public static int sdkCode;

    public static String translate(String str) {
        return CoreSdk.translate(str);
    }

    public static void sendEvent(String name, JSONObject jsonObj){
        // eventSink is set by PlatformHelper.init. It must be set before any event is sent, or
        // this throws.
        eventSink.send(name, jsonObj);
    }

    /**
     * 将JSON中的标题和用户信息字段拼成文本，通过平台分享
     * @param str 含 subject 及各信息字段的JSON字符串
     */
    public static void shareContent(String str) {
        try {
            // Bad JSON or a missing subject throws. The exception is printed and nothing is
            // shared.
            JSONObject jsonObject = new JSONObject(str);
            String title = jsonObject.getString("subject");
            // The body text is built from the user info fields of the same JSON object; subject is
            // used only as the title.
            String des = buildShareText(jsonObject);
            platform.share(currentActivity, title, des);
        } catch (Exception th) {
            System.out.println(th);
        }
    }
    /**
     * Fields are appended in this fixed order, and missing or empty ones are skipped. Example:
     * {"id":"7","level":"3","tips":"hi"} gives "id:7\nlevel:3\nhi\n".
     */
    private static String buildShareText(JSONObject jsonObject){
        String strText = null;
        try {
            StringBuilder stringBuilder = new StringBuilder();
            appendField("id", stringBuilder, jsonObject);
            appendField("email",stringBuilder, jsonObject);
            appendField("gpEmail",stringBuilder, jsonObject);
            appendField("fbId",stringBuilder, jsonObject);
            appendField("gcId", stringBuilder, jsonObject);
            appendField("kingdomId", stringBuilder, jsonObject);
            appendField("level", stringBuilder, jsonObject);
            appendField("goldPoint", stringBuilder, jsonObject);
            appendField("allianceId", stringBuilder, jsonObject);
            appendField("deviceId", stringBuilder, jsonObject);
            appendField("name", stringBuilder, jsonObject);
            appendField("qaId", stringBuilder, jsonObject);
            appendField("text", stringBuilder, jsonObject);
            appendField("tips", stringBuilder, jsonObject);
            strText = stringBuilder.toString();
        }catch (Exception e){
            System.out.println(e);
        }
        return strText;
    }

    /**
     * 获取APP的名称
     */
    public static String getAppName(){
        try{
            // Reads the app label through its string resource. Only a missing package is caught,
            // and that case returns null.
            PackageInfo packageInfo = currentActivity.getPackageManager().getPackageInfo(currentActivity.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return currentActivity.getResources().getString(labelRes);
        }catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取AppId
     */
    public static String getAppId(){
        return CoreSdk.appId;
    }

    public static void logDebug(String message) {
        if (message != null) {
            Log.d("cocos2d-x hap", message);
        }
    }
    /**
     * Does nothing until init has created the login channel. The string picks the provider, such
     * as "google" or "facebook" in SocialLoginChannel.login.
     */
    public static void startLogin(String playformName) {
        if (loginChannel!=null){
            loginChannel.login(playformName);
        }
    }

    public static void startLogout(String playformName) {
        if (loginChannel != null){
            loginChannel.logout(playformName);
        }
    }

    public static void initApplication(Application application) {

    }

    public static int getSdkCode() {
        return sdkCode;
    }

    /**
     * This method and the three channel variants below all call shareContent with the same string,
     * so the channel name does not change where the text goes.
     */
    public static void shareViaSystemSheet(String str) {
        try {
            shareContent(str);
        } catch (Exception th) {
            System.out.println(th);
        }
    }


    public static void shareViaChannelB(String str) {
        try {
            shareContent(str);
        } catch (Exception th) {
            System.out.println(th);
        }
    }


    public static void shareViaChannelC(String str) {
        try {
            shareContent(str);
        } catch (Exception th) {
            System.out.println(th);
        }
    }



    public static void shareViaChannelD(String str) {
        try {
            shareContent(str);
        } catch (Exception th) {
            System.out.println(th);
        }
    }

    /**
     * The login channel is created and initialised first, then the platform, billing, share, push
     * and deep link components, and AppsFlyer's conversion listener is registered. Lifecycle calls
     * skip components that are still null.
     */
    public static void init(Activity activity, Bundle savedInstanceState) {
        // Stored first because the components built below, and later static calls, read it.
        currentActivity = activity;
// 渠道处理
        loginChannel = new SocialLoginChannel();
        loginChannel.init(activity);
// 平台处理
        platform = new PlatformAdapterImpl();
        platform.init(activity, savedInstanceState);

        billing = new BillingBridge();

        shareService = new ShareHandler();

        pushHandler = new PushHandler(activity);

        deepLinkManager = new DeepLinkManager();

        // The callback runs asynchronously. Conversion data is cached for getConversionData and
        // also pushed as setAppsflyerConversionData, so eventSink must be set by then.
        AppsFlyerLib.getInstance().registerConversionListener(activity, new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> data) {
                JSONObject result = new JSONObject(data);
                conversionData = result.toString();
                sendEvent("setAppsflyerConversionData", result);
            }

            @Override
            public void onConversionDataFail(String error) {
                logDebug("conversion data failed: " + error);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> data) {
            }

            @Override
            public void onAttributionFailure(String error) {
            }
        });

    }

    /**
     * Billing receives each result before the login channel; the login channel picks out its own
     * request codes.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(billing!=null){
            billing.onActivityResult(requestCode, resultCode, data);
        }
        if (loginChannel != null) {
            loginChannel.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Each lifecycle call reaches billing first and then the login channel.
     */
    public static void onResume() {
        if(billing!=null){
            billing.onResume();
        }
        if (loginChannel != null) {
            loginChannel.onResume();
        }
    }

    /**
     * intent must not be null, since its extras are read below after forwarding.
     */
    public static void onNewIntent(Intent intent) {
        if(billing!=null){
            billing.onNewIntent(intent);
        }
        if (loginChannel != null) {
                loginChannel.onNewIntent(intent);
        }

        String notification_id = "";
        // getExtras is null when the intent has no extras. The "" default means an absent
        // notification_id sends no event.
        if (intent.getExtras() != null) {
            notification_id = intent.getExtras().getString("notification_id", "");
            if (!notification_id.isEmpty()) {
                try {
                    JSONObject result = new JSONObject();
                    result.put("notification_id", notification_id);
                    sendEvent("sendNotificationId", result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void onStart() {
        if(billing!=null){
            billing.onStart();
        }
        if (loginChannel != null) {
            loginChannel.onStart();
        }
    }

    public static void onPause() {
        if(billing!=null){
            billing.onPause();
        }
        if (loginChannel != null) {
            loginChannel.onPause();
        }
    }

    public static void onStop() {
        if(billing!=null){
            billing.onStop();
        }
        if (loginChannel != null) {
                loginChannel.onStop();
        }
    }

    /**
     * Null or empty text leaves the clipboard unchanged, and a missing activity is only logged.
     */
    public static void setClipboardText(String str) {
        if (currentActivity == null) {
            Log.d("cocos2d-x hap", "FDPlatform setClipboardValue. activity is null!");
        } else if (str != null && !str.isEmpty()) {
            ((ClipboardManager) currentActivity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("data", str));
        }
    }



    /**
     * The Helpshift wrappers pass the data string through unchanged and need currentActivity set.
     */
    public static void showConversation(String data) {
        HelpshiftManager.showConversation(currentActivity, data);
    }

    public static void showFAQs(String data) {
        HelpshiftManager.showFAQs(currentActivity, data);
    }

    public static void showFAQSection(String data) {
        HelpshiftManager.showFAQSection(currentActivity, data);
    }

    public static void showSingleFAQ(String data) {
        HelpshiftManager.showSingleFAQ(currentActivity, data);
    }

    /** Unread support messages. */
    public static int getNotificationCount() {
        return HelpshiftManager.getNotificationCount(currentActivity);
    }

    /**
     * Logs {"eventName": ..., "eventValues": {...}} with AppsFlyer; the values may be left out.
     */
    public static String trackEvent(String content) {
        // eventName is required. Without it getString throws after the values are collected, and
        // no event is logged.
        try {
            JSONObject jsonObject = new JSONObject(content);
            Map<String, Object> values = new HashMap<>();
            JSONObject eventValues = jsonObject.optJSONObject("eventValues");
            if (eventValues != null) {
                // Values are copied as they are, so nested objects stay org.json types in the map.
                for (Iterator<String> keys = eventValues.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    values.put(key, eventValues.get(key));
                }
            }
            AppsFlyerLib.getInstance().logEvent(currentActivity, jsonObject.getString("eventName"), values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns an empty string whatever the outcome.
        return "";
    }

    /** AppsFlyer's conversion data as JSON text, "" until it arrives. */
    public static String getConversionData() {
        return conversionData;
    }

    /**
     * A missing key throws inside and is only printed, so every field is optional. tips is
     * appended without its "key:" prefix, and each kept field ends with a newline.
     */
    private static void appendField(String str, StringBuilder sb, JSONObject jsonObject) {
        try {
            String s = jsonObject.getString(str);
            if (s.length() > 0) {
                StringBuilder appender = new StringBuilder();
                appender.append(str != "tips" ? str + ":" : "");
                appender.append(s);
                sb.append(appender.toString());
                sb.append("\n");
            }
        }catch (Exception e){
            System.out.println(e);
        }
    }

}
