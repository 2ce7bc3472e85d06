package com.zalnero.platform;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

import app.platformsdk.SdkFacade;

/**
 * Keeps the push token and answers for this app's notification settings.
 */
public class PushHandler {
    /** The latest push token, "" until one arrives. */
    public static String token = "";

    private final Activity activity;

    public PushHandler(Activity activity) {
        this.activity = activity;
    }

    /** Keeps the token and sends it out as refreshNotificationToken. */
    public void saveToken(String newToken) {
        token = newToken;
        try {
            JSONObject result = new JSONObject();
            result.put("token", newToken);
            SdkFacade.sendEvent("refreshNotificationToken", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean isEnabled() {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        return manager.areNotificationsEnabled();
    }

    /** Opens the settings screen target for this app. */
    public void openNotificationSettings(String target) {
        Intent intent = new Intent(target);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
    }
}
