/*
 * Calls PlatformHelper's static commands after the game's activity has started and checks their
 * answers against the manifest, the package, the device and the events sent to Unity. Most
 * commands take a string argument that these tests leave empty. Tests that need a particular
 * launch intent build the activity from launchIntent instead of calling Unity.start. Push tokens
 * and messages enter through ReceiveMessagingService, which is set up as a service.
 */
package com.zalnero.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.messaging.RemoteMessage;
import com.zalnero.hap.GameActivity;
import com.zalnero.hap.Unity;
import com.zalnero.platform.notification.ReceiveMessagingService;

import java.util.Collections;
import java.util.Locale;

import d.c.HelpshiftManager;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Unity's commands, sent after the game's activity started, and what reaches Unity.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformHelperTest {

    private static Intent launchIntent() {
        // An explicit launch intent for GameActivity in the app's package. Tests add a
        // notification id or a data Uri to it.
        return new Intent(Intent.ACTION_MAIN).setClassName("com.zalnero.hap", GameActivity.class.getName());
    }

    @Test
    public void appAndDeviceInfoComeFromTheManifestPackageAndDevice() {
        Activity activity = Unity.start();
        assertEquals("uswest", PlatformHelper.getRegion(""));
        assertEquals("google", PlatformHelper.getChannel(""));
        assertEquals("com.zalnero.hap", PlatformHelper.getPackageName(""));
        assertEquals(Locale.getDefault().toString(), PlatformHelper.getLocalLanguage(""));
        // getSystemInfo chooses by key: a known Build field gives its value as text, and an
        // unknown key gives an empty string.
        assertEquals("" + Build.VERSION.SDK_INT, PlatformHelper.getSystemInfo("Build.VERSION.SDK"));
        assertEquals(Build.MODEL, PlatformHelper.getSystemInfo("Build.MODEL"));
        assertEquals("", PlatformHelper.getSystemInfo("Build.UNKNOWN"));
        String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The pseudo id is the device's ANDROID_ID read from secure settings.
        assertEquals(androidId, PlatformHelper.getUniquePsuedoID(""));
        assertEquals("1", PlatformHelper.getVersionCode(""));
        // Both version-code commands give the same manifest version code.
        assertEquals("1", PlatformHelper.getAppVersionCode(""));
        assertEquals("1.0", PlatformHelper.getVersionName(""));
        assertEquals("Hap", PlatformHelper.getAppName(""));
        // Flags come back as digit strings rather than booleans.
        assertEquals("0", PlatformHelper.isDebug(""));
    }

    @Test
    public void notificationIdOfTheLaunchAndOfANewIntent() throws Exception {
        ActivityController<GameActivity> controller =
                Robolectric.buildActivity(GameActivity.class, launchIntent().putExtra("notification_id", "n1")).setup();
        // The notification_id extra of the launching intent is kept as the launch notification id.
        assertEquals("n1", PlatformHelper.getLaunchNotificationId(""));

        controller.newIntent(launchIntent());
        // A new intent without the extra resets the kept id to empty and sends nothing to Unity.
        assertEquals("", PlatformHelper.getLaunchNotificationId(""));
        assertTrue(Unity.messages("sendNotificationId").isEmpty());

        controller.newIntent(launchIntent().putExtra("notification_id", "n2"));
        // A new intent carrying an id sends sendNotificationId and replaces the kept id.
        assertEquals("n2", Unity.last("sendNotificationId").getString("notification_id"));
        assertEquals("n2", PlatformHelper.getLaunchNotificationId(""));
    }

    @Test
    public void clipboardGetsTheText() {
        Activity activity = Unity.start();
        PlatformHelper.copyTextToClipboard("invite code 42");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is placed as the first item of the primary clip.
        assertEquals("invite code 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void newPushTokenIsSavedSentAndRegistered() throws Exception {
        Unity.start();
        ReceiveMessagingService service = Robolectric.setupService(ReceiveMessagingService.class);
        // A new token reaches four places: the kept token, the refreshNotificationToken event,
        // AppsFlyer's uninstall token and HelpshiftManager's push token.
        service.onNewToken("token-7");

        assertEquals("token-7", PlatformHelper.getNotificationToken(""));
        assertEquals("token-7", Unity.last("refreshNotificationToken").getString("token"));
        assertEquals("token-7", AppsFlyerLib.getInstance().uninstallToken);
        assertEquals("token-7", HelpshiftManager.pushToken);
    }

    @Test
    public void notificationSettingsStateAndScreen() {
        Activity activity = Unity.start();
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(manager).setNotificationsEnabled(false);
        // When notifications are disabled the state is an empty string, and when enabled it is 1.
        assertEquals("", PlatformHelper.getNotificationSettingState(""));
        shadowOf(manager).setNotificationsEnabled(true);
        assertEquals("1", PlatformHelper.getNotificationSettingState(""));

        // The argument is left empty, and the app's notification settings open tagged with the
        // package name.
        PlatformHelper.openAppSetting("");
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, opened.getAction());
        assertEquals("com.zalnero.hap", opened.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void supportScreensOpenAndHelpshiftMessagesAreCounted() {
        Activity activity = Unity.start();
        PlatformHelper.helpshiftConversation("{}");
        // The conversation screen is marked by EXTRA_SCREEN, while the FAQ uses ACTION_SUPPORT
        // with the FAQ id in EXTRA_DATA.
        assertEquals("conversation", shadowOf(activity).getNextStartedActivity().getStringExtra(HelpshiftManager.EXTRA_SCREEN));
        PlatformHelper.helpshiftSingleFAQ("faq-3");
        Intent faq = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpshiftManager.ACTION_SUPPORT, faq.getAction());
        assertEquals("faq-3", faq.getStringExtra(HelpshiftManager.EXTRA_DATA));
        assertEquals("0", PlatformHelper.getHelpshiftNotificationCount(""));

        ReceiveMessagingService service = Robolectric.setupService(ReceiveMessagingService.class);
        // Only messages whose origin is helpshift are counted, so the game message leaves the
        // count at 1.
        service.onMessageReceived(new RemoteMessage("sender", Collections.singletonMap("origin", "helpshift")));
        service.onMessageReceived(new RemoteMessage("sender", Collections.singletonMap("origin", "game")));
        assertEquals("1", PlatformHelper.getHelpshiftNotificationCount(""));
    }

    @Test
    public void trackEventIsLoggedWithAppsFlyer() {
        Unity.start();
        // The command answers with an empty string and logs the event name followed by its values
        // as a map.
        assertEquals("", PlatformHelper.appFlyTrackEvent("{\"eventName\":\"af_level\",\"eventValues\":{\"level\":3}}"));
        assertEquals("af_level {level=3}", ShadowLog.getLogsForTag(AppsFlyerLib.TAG).get(0).msg);
    }

    @Test
    public void conversionDataIsSentAndKept() throws Exception {
        Unity.start();
        JSONObject sent = Unity.last("setAppsflyerConversionData");
        assertEquals("Organic", sent.getString("af_status"));
        // The conversion data is sent once the activity starts and is also kept, so the getter
        // returns the same JSON text.
        assertEquals(sent.toString(), PlatformHelper.getAppsFlyerConversation(""));
    }

    @Test
    public void deepLinkInviteLinkAndShare() {
        // Launched with a data Uri, which initDeepLink keeps as the link.
        Activity activity = Robolectric.buildActivity(GameActivity.class,
                launchIntent().setData(Uri.parse("https://game.test/open?room=9"))).setup().get();
        // The short link stays empty until initDeepLink asks for it.
        assertEquals("", PlatformHelper.getDeepLinkShort(""));
        PlatformHelper.initDeepLink("{\"inviter\":\"u1\"}");
        assertEquals("https://game.test/open?room=9", PlatformHelper.getLinkData(""));
        // The invite link carries the JSON's parameters as query parameters.
        assertEquals("u1", Uri.parse(PlatformHelper.getDeepLinkShort("")).getQueryParameter("inviter"));

        // The JSON goes to the share service, and its content becomes the shared text.
        PlatformHelper.sharedInviteLink("{\"title\":\"Join\",\"content\":\"come play\"}");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("come play", shared.getStringExtra(Intent.EXTRA_TEXT));
    }
}
