package core;

import android.app.Application;

/**
 * The SDK's core: keeps the application, its id, and looks up its strings by name.
 */
public abstract class CoreSdk {

    public static Application application;

    public static String appId = "";

    public static void init(Application app) {
        application = app;
        appId = app.getPackageName();
    }

    /**
     * The app's string resource named key, or the key itself when there is none.
     */
    public static String translate(String key) {
        int id = application.getResources().getIdentifier(key, "string", application.getPackageName());
        return id == 0 ? key : application.getString(id);
    }
}
