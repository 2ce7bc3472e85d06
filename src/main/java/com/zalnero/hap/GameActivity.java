package com.zalnero.hap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.platformsdk.SdkFacade;
import com.zalnero.utils.PlatformHelper;

/**
 * The game's activity (Unity's in the game): starts the bridge and the SDK and forwards its
 * lifecycle and results to SdkFacade.
 */
public class GameActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bridge installs the event sink that every SdkFacade.sendEvent needs.
        PlatformHelper.init(this, savedInstanceState);
        SdkFacade.init(this, savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SdkFacade.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        SdkFacade.onNewIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SdkFacade.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SdkFacade.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SdkFacade.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SdkFacade.onStop();
    }
}
