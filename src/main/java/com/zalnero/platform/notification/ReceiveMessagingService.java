/*
 * Handles Firebase messaging callbacks. A refreshed token goes to AppsFlyer and, when
 * SdkFacade.pushHandler is set, to the push handler and HelpshiftManager. Incoming messages are
 * logged, and only helpshift ones are handed on.
 */
package com.zalnero.platform.notification;

import android.content.Intent;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import app.platformsdk.SdkFacade;
import com.zalnero.platform.PushHandler;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class ReceiveMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String s) {
        SdkFacade.logDebug("Refreshed token: " + s);

        // AppsFlyer gets every new token, even before pushHandler is set.
        AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), s);
        PushHandler pushHandler = SdkFacade.pushHandler;
        // A token that arrives while SdkFacade.pushHandler is null is neither saved nor registered
        // with HelpshiftManager here.
        if (pushHandler != null) {
            pushHandler.saveToken(s);
            d.c.HelpshiftManager.registerToken(getApplicationContext(), s);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String from = remoteMessage.getFrom();
        Map<String, String> data = remoteMessage.getData();
        SdkFacade.logDebug("onMessageReceived() message from " + from);
        if (remoteMessage.getData().size() > 0) {
            SdkFacade.logDebug("Message data payload: " + remoteMessage.getData());
        }
        // Only a data field origin equal to "helpshift" routes the message on. A missing origin
        // gives null, and that message is only logged.
        String origin = data.get("origin");
        if (origin != null && origin.equals("helpshift")) {
            Log.d("notification--",data.toString());
            d.c.HelpshiftManager.handleMessage(this, data);
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
    }
}
