/*
 * Connects the game side and the Android platform SDK in both directions. Calls into Android use
 * static String-in, String-out methods. These read device or package data, or hand work to
 * SdkFacade and return "" at once. Results that arrive later flow back the other way. init
 * installs SdkFacade.eventSink, which looks up a public static method of this class by name that
 * takes a JSONObject and invokes it. Those methods forward the payload to Unity through
 * callCSharp. init has to run first, since it stores both the Activity that many String methods
 * read and the sink that delivers callbacks.
 */
package com.zalnero.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import app.platformsdk.SdkFacade;
import app.platformsdk.VersionUtil;
import com.zalnero.platform.PushHandler;
import com.unity3d.player.UnityPlayer;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static entry points of two kinds: String-in, String-out calls where "" means no result, and
 * JSONObject callbacks reached by name through SdkFacade.eventSink.
 */
public class PlatformHelper {
  /**
   * Set only by init. Most methods that read it throw NullPointerException if init has not run.
   * getRegion and getChannel catch that and fall back, and getLaunchNotificationId checks for
   * null.
   */
  public static Activity activity;

  /**
   * Stores the Activity and installs the callback path from SdkFacade to Unity; calling it again
   * replaces both.
   */
  public static void init(Activity activity, Bundle savedInstanceState) {
    PlatformHelper.activity = activity;

    // Forwards native callbacks to the static method of this class with the same name
    SdkFacade.eventSink = (method, data) -> {
      Class<?> clazz = null;
      try {
        clazz = Class.forName("com.zalnero.utils.PlatformHelper");
        // getMethod matches only a public method with this exact name and a single JSONObject
        // parameter. A String entry point such as getRegion is therefore not found. Each failure
        // is printed and the callback is dropped.
        Method func = clazz.getMethod(method, JSONObject.class);
        // The receiver is null because every target is static. For example, method
        // "channelLoginDone" reaches channelLoginDone(data), which relays data through callCSharp.
        func.invoke(null, data);
      } catch (NoSuchMethodException e) {
        e.printStackTrace();
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      } catch (InvocationTargetException e) {
        e.printStackTrace();
      } catch (ClassNotFoundException e) {
        e.printStackTrace();
      }

    };
  }

  /**
   * Unlike most entry points here, it passes on whatever SdkFacade.trackEvent returns instead of
   * "".
   */
  public static String appFlyTrackEvent(String content) {
    return SdkFacade.trackEvent(content);
  }

  public static void androidInitCallback(JSONObject data) {
    callCSharp("androidInitCallback", data);
  }

  /**
   * Only starts the login and returns "" at once. Any result can come back only through a
   * JSONObject callback such as channelLoginDone.
   */
  public static String channelLogin(String data) throws IOException {
    SdkFacade.startLogin(data);
    return "";
  }

  public static void channelLoginDone(JSONObject data) {
    callCSharp("channelLoginDone", data);
  }

  public static String channelLogout(String data) {
    SdkFacade.startLogout(data);
    return "";
  }

  public static void channelLogoutDone(JSONObject data) {
    callCSharp("channelLogoutDone", data);
  }

  public static String openAppSetting(String data) {
    // Requires SdkFacade.pushHandler to be set; unlike billing, it has no null check.
    SdkFacade.pushHandler.openNotificationSettings(SdkFacade.notificationSettingsTarget);
    return "";
  }

  public static String helpshiftConversation(String data) {
    SdkFacade.showConversation(data);
    return "";
  }

  public static String helpshiftFAQs(String data) {
    SdkFacade.showFAQs(data);
    return "";
  }

  public static String helpshiftFAQSection(String data) {
    SdkFacade.showFAQSection(data);
    return "";
  }

  public static String helpshiftSingleFAQ(String data) {
    SdkFacade.showSingleFAQ(data);
    return "";
  }

  /**
   * The "uswest" default survives only if the lookup throws, for instance when init has not run or
   * the manifest has no meta-data. A meta-data Bundle without ff_region yields null instead.
   */
  public static String getRegion(String content) {
    String region = "uswest";

    try {
      ApplicationInfo applicationInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
      region = applicationInfo.metaData.getString("ff_region");
    } catch (Exception e) {
      e.printStackTrace();
    }

    return region;
  }


  /**
   * Same lookup as getRegion, with ff_channel as the key and "google" as the fallback.
   */
  public static String getChannel(String content) {
    String channel = "google";

    try {
      ApplicationInfo applicationInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
      channel = applicationInfo.metaData.getString("ff_channel");
    } catch (Exception e) {
      e.printStackTrace();
    }

    return channel;
  }


  /**
   * Reads the notification_id extra of the Intent that started the activity. Returns "" when the
   * activity, the Intent, its extras or the key is missing.
   */
  public static String getLaunchNotificationId(String content) {
    if (activity == null) return "";

    Intent launchIntent = activity.getIntent();
    if (launchIntent == null) return "";
    Bundle extras = launchIntent.getExtras();

    if (extras != null) {
      return extras.getString("notification_id", "");
    }

    return "";
  }

  public static String getPackageName(String content) {
    return activity.getApplicationContext().getPackageName();
  }

  public static String getLocalLanguage(String content) {
    return Locale.getDefault().toString();
  }

  /**
   * Maps a key spelled like a Build field name to that field's value. Both SDK keys yield
   * Build.VERSION.SDK_INT as text, for example "33" on API level 33. Build.SERIAL gives fixed text
   * without reading the field. An unknown key logs a warning and returns "".
   */
  public static String getSystemInfo(String name) {
    String info = "";

    try {
      if ("Build.DEVICE".equals(name)) {
        info = Build.DEVICE;
      } else if ("Build.ID".equals(name)) {
        info = Build.ID;
      } else if ("Build.DISPLAY".equals(name)) {
        info = Build.DISPLAY;
      } else if ("Build.PRODUCT".equals(name)) {
        info = Build.PRODUCT;
      } else if ("Build.BOARD".equals(name)) {
        info = Build.BOARD;
      } else if ("Build.BRAND".equals(name)) {
        info = Build.BRAND;
      } else if ("Build.MODEL".equals(name)) {
        info = Build.MODEL;
      } else if ("Build.VERSION.SDK".equals(name)) {
        info = Build.VERSION.SDK_INT + "";
      } else if ("Build.VERSION.SDK_INT".equals(name)) {
        info = Build.VERSION.SDK_INT + "";
      } else if ("Build.VERSION.RELEASE".equals(name)) {
        info = Build.VERSION.RELEASE;
      } else if ("Build.BOOTLOADER".equals(name)) {
        info = Build.BOOTLOADER;
      } else if ("Build.CPU_ABI".equals(name)) {
        info = Build.CPU_ABI;
      } else if ("Build.CPU_ABI2".equals(name)) {
        info = Build.CPU_ABI2;
      } else if ("Build.SERIAL".equals(name)) {
        info = "not implement yet";
      } else if ("Build.FINGERPRINT".equals(name)) {
        info = Build.FINGERPRINT;
      } else if ("Build.HARDWARE".equals(name)) {
        info = Build.HARDWARE;
      } else if ("Build.TAGS".equals(name)) {
        info = Build.TAGS;
      } else if ("Build.TYPE".equals(name)) {
        info = Build.TYPE;
      } else {
        Log.w("unsupported key:", name);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return info;
  }

  public static String getUniquePsuedoID(String content) {
    return Settings.System.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
  }

  /**
   * Sends {"method": method, "data": payload} to the CallCSharp method of the Utility GameObject.
   * The payload is stored as a string, so {"a":1} arrives as "data":"{\"a\":1}" and must be parsed
   * a second time on the receiving side. jsonObject must be non-null, since only JSONException is
   * caught.
   */
  public static void callCSharp(String method, JSONObject jsonObject) {
    try {
      JSONObject jo = new JSONObject();
      jo.put("method", method);
      jo.put("data", jsonObject.toString());
      UnityPlayer.UnitySendMessage("Utility", "CallCSharp", jo.toString());
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  public static String copyTextToClipboard(String content) {
    SdkFacade.setClipboardText(content);
    return "";
  }

  public static void refreshNotificationToken(JSONObject jsonObject) {
    callCSharp("refreshNotificationToken", jsonObject);
  }

  /**
   * Returns the static PushHandler.token as it is at call time; nothing here requests a token.
   */
  public static String getNotificationToken(String content) {
    return PushHandler.token;
  }

  /**
   * Answers "1" when notifications are enabled and "" otherwise, unlike isDebug, which answers "1"
   * or "0".
   */
  public static String getNotificationSettingState(String content) {
    return SdkFacade.pushHandler.isEnabled() ? "1" : "";
  }

  /**
   * Expects content like {"userId":..., "publicKey":...}. Bad JSON or a missing key is printed and
   * ignored, and nothing happens when SdkFacade.billing is null; the result is "" in every case.
   */
  public static String androidInitPurchase(String content) {
    try {
      JSONObject jsonObject = new JSONObject(content);
      if (SdkFacade.billing != null) {
        SdkFacade.billing.initialize(jsonObject.getString("userId"), jsonObject.getString("publicKey"));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return "";
  }

  /**
   * Copies skuList into a String array before querying; extraData is optional and defaults to "".
   * For example, {"skuList":["gem_1","gem_2"]} queries those two ids with extraData "".
   */
  public static String androidQueryProducts(String content) {
    try {
      JSONObject jsonObject = new JSONObject(content);
      if (SdkFacade.billing != null) {
        JSONArray skuList = jsonObject.getJSONArray("skuList");
        String[] iapList = new String[skuList.length()];
        for (int i = 0; i < iapList.length; i++) {
          iapList[i] = skuList.getString(i);
        }
        String extraData = "";
        if (jsonObject.has("extraData")) {
          extraData = jsonObject.getString("extraData");
        }
        SdkFacade.billing.querySkuDetails(iapList, extraData);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return "";
  }

  /**
   * Unlike androidQueryProducts, extraData is required here. Without it getString throws, the
   * exception is printed and no purchase flow starts. number is read with getInt.
   */
  public static String androidPurchase(String content) {
    try {
      JSONObject jsonObject = new JSONObject(content);

      if (SdkFacade.billing != null) {
        SdkFacade.billing.launchPurchaseFlow(jsonObject.getString("sku"), jsonObject.getInt("number"), jsonObject.getString("extraData"));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return "";
  }


  /**
   * sku, orderId and extraData are all required; if any is missing, consumePurchase is not called.
   */
  public static String androidProductConsume(String content) {
    try {
      JSONObject jsonObject = new JSONObject(content);

      if (SdkFacade.billing != null) {
        SdkFacade.billing.consumePurchase(jsonObject.getString("sku"), jsonObject.getString("orderId"), jsonObject.getString("extraData"));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return "";
  }

  /**
   * androidProductConsumed, androidProductDetails and androidProductPurchased are eventSink
   * targets that relay their payloads to Unity under their own method names.
   */
  public static void androidProductConsumed(JSONObject jsonObject) {
    callCSharp("androidProductConsumed", jsonObject);
  }

  public static void androidProductDetails(JSONObject jsonObject) {
    callCSharp("androidProductDetails", jsonObject);
  }

  public static void androidProductPurchased(JSONObject jsonObject) {
    callCSharp("androidProductPurchased", jsonObject);
  }

  public static void sendNotificationId(JSONObject jsonObject) {
    callCSharp("sendNotificationId", jsonObject);
  }

  public static void setAppsflyerConversionData(JSONObject jsonObject) {
    callCSharp("setAppsflyerConversionData", jsonObject);
  }

  public static String getAppsFlyerConversation(String content) {
    return SdkFacade.getConversionData();
  }

  /**
   * This and the other deep link methods dereference SdkFacade.deepLinkManager directly, so it
   * must be set before they are called.
   */
  public static String initDeepLink(String content) {
    SdkFacade.deepLinkManager.init(content);
    return "";
  }

  public static String getDeepLinkShort(String content) {
    return SdkFacade.deepLinkManager.getShortLink();
  }

  public static String getLinkData(String content) {
    return SdkFacade.deepLinkManager.getLink();
  }

  /**
   * Returns the integer versionCode as decimal text, or "0" when the package lookup throws
   * NameNotFoundException.
   */
  public static String getVersionCode(String data) {
    try {
      return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode + "";
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }

    return "0";
  }

  /**
   * After NameNotFoundException it returns the four-letter text "null", not a null reference.
   */
  public static String getVersionName(String data) {
    try {
      return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }

    return "null";
  }

  /** Util **/
  public static String getAppName(String data) {
    return SdkFacade.getAppName();
  }

  public static String getAppVersionCode(String data) {
    return VersionUtil.getVersionCode(activity);
  }

  /**
   * Tests the FLAG_DEBUGGABLE bit in the application flags and answers "1" when it is set, "0"
   * otherwise.
   */
  public static String isDebug(String data) {
    boolean isDebug = (activity.getApplicationContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    return isDebug ? "1" : "0";
  }


  public static String sharedInviteLink(String content) {
    SdkFacade.deepLinkManager.share(content);
    return "";
  }

  /**
   * Concatenating with "" turns the count into decimal text, so 3 becomes "3".
   */
  public static String getHelpshiftNotificationCount(String content) {
    return "" + SdkFacade.getNotificationCount();
  }
}
