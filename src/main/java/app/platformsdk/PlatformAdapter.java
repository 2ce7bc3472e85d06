/*
 * Contract for the platform-specific part of the SDK. SdkFacade.init builds one and calls init
 * with the activity and saved state, and shareContent routes text sharing through share.
 */
package app.platformsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public abstract class PlatformAdapter {

    /**
     * Static, so one value is shared by every adapter; it starts empty.
     */
    public static String appId = "";
    public abstract void init(Activity activity, Bundle savedInstanceState);
    public abstract void share(Context activity, String subject, String des);
    public abstract boolean isLoggedIn();
    public abstract void onAppCreate(Context context);
    public abstract void handleResponse(String str);
}
