package com.zalnero.hap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.platformsdk.SdkFacade;
import com.zalnero.utils.PlatformHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Android creates GameApplication and GameActivity from the manifest; Unity's commands answer from
 * the running app.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void androidStartsTheGameAndUnityIsAnswered() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        Unity.start();

        assertEquals("Hap", PlatformHelper.getAppName(""));
        assertEquals("com.zalnero.hap", SdkFacade.getAppId());
        assertEquals("Hap", SdkFacade.translate("app_name"));
        assertEquals("kd_3_16", SdkFacade.translate("kd_3_16"));
        // SdkFacade's events reach Unity through the sink that PlatformHelper.init installed.
        assertEquals("Organic", Unity.last("setAppsflyerConversionData").getString("af_status"));
    }
}
