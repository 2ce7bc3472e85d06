/*
 * Hooks SdkBootstrap into process startup: preload runs as soon as the base context is attached,
 * before onCreate, where initApplication then runs.
 */
package com.zalnero.hap;

import android.app.Application;
import android.content.Context;

import app.platformsdk.SdkBootstrap;

public class GameApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        SdkBootstrap.preload(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SdkBootstrap.initApplication(this);
    }
}
