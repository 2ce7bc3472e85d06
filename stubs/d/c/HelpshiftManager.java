package d.c;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

/**
 * Stand-in for the Helpshift support SDK: each screen is an intent of ACTION_SUPPORT naming the
 * screen and carrying its data; support pushes are counted as unread until the conversation opens.
 */
public final class HelpshiftManager {
    public static final String ACTION_SUPPORT = "d.c.HelpshiftManager.SUPPORT";
    public static final String EXTRA_SCREEN = "screen";
    public static final String EXTRA_DATA = "data";

    /** The push token registered for support messages. */
    public static String pushToken;

    private static int unreadCount;

    private HelpshiftManager() {
    }

    public static void registerToken(Context context, String token) {
        pushToken = token;
    }

    public static void handleMessage(Context context, Map<String, String> data) {
        unreadCount++;
    }

    public static int getNotificationCount(Context context) {
        return unreadCount;
    }

    public static void showConversation(Activity activity, String data) {
        unreadCount = 0;
        show(activity, "conversation", data);
    }

    public static void showFAQs(Activity activity, String data) {
        show(activity, "faqs", data);
    }

    public static void showFAQSection(Activity activity, String data) {
        show(activity, "faq_section", data);
    }

    public static void showSingleFAQ(Activity activity, String data) {
        show(activity, "single_faq", data);
    }

    private static void show(Activity activity, String screen, String data) {
        Intent intent = new Intent(ACTION_SUPPORT);
        intent.putExtra(EXTRA_SCREEN, screen);
        intent.putExtra(EXTRA_DATA, data);
        activity.startActivity(intent);
    }
}
