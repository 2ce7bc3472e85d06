package app.platformsdk;

import android.app.Application;
import android.content.Context;

import core.CoreSdk;

/**
 * Entry point that forwards the application to both the
 * {@link CoreSdk} and the {@link SdkFacade}.
 */
public abstract class SdkBootstrap {

    /** Empty hook. */
    public static void preload(Context ctx) {

    }

    /** Wires SDK components once the host application object is alive. */
    public static void initApplication(Application application) {
        // CoreSdk is initialised before the facade, so anything SdkFacade reaches through CoreSdk,
        // such as translate or appId, is already set up.
        CoreSdk.init(application);
        SdkFacade.initApplication(application);
    }
}
