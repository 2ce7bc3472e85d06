package com.appsflyer.share;

import android.content.Context;

/**
 * Stand-in for the AppsFlyer SDK's invite helper: makes the generator of an invite link.
 */
public class ShareInviteHelper {
    public static LinkGenerator generateInviteUrl(Context context) {
        return new LinkGenerator();
    }
}
