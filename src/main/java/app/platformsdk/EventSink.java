/*
 * Target for the named JSON events sent through SdkFacade.sendEvent.
 */
package app.platformsdk;

import org.json.JSONObject;

public interface EventSink {
    void send(String name, JSONObject data);
}
