/*
 * Default callbacks that forward billing and init results to SdkFacade.sendEvent under fixed event
 * names. The lifecycle hooks are empty, so subclasses override only what they need.
 */
package app.platformsdk;

import android.content.Intent;

import org.json.JSONObject;

public abstract class SdkEventListener {
    String payloadKey = null;
    String payloadValue = null;

   public void onActivityResult(final int requestCode, final int responseCode, final Intent data) {
    }

    public void onProductConsumed(final JSONObject data) {
        SdkFacade.sendEvent("androidProductConsumed", data);
    }

    public void onResume() {
    }

    public void onInitCallback(final JSONObject data) {
        SdkFacade.sendEvent("androidInitCallback", data);
    }

    public void onNewIntent(final Intent intent) {
    }

    /**
     * The event names differ from the method names, so a receiver listens for
     * androidProductDetails, not onProductDetails.
     */
    public void onProductDetails(final JSONObject data) {
        SdkFacade.sendEvent("androidProductDetails", data);
    }

    public void onProductPurchased(final JSONObject data) {
        SdkFacade.sendEvent("androidProductPurchased", data);
    }

    public void onStart() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

}
