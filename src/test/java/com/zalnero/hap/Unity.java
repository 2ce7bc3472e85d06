package com.zalnero.hap;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays Unity's part in the tests: starts the game's activity and reads what reached
 * UnityPlayer.UnitySendMessage.
 */
public final class Unity {
    private static final String PREFIX = "Utility CallCSharp ";

    private Unity() {
    }

    public static GameActivity start() {
        return Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    /** The data of every message sent to Unity under method, oldest first. */
    public static List<JSONObject> messages(String method) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            JSONObject message = new JSONObject(item.msg.substring(PREFIX.length()));
            if (method.equals(message.getString("method"))) {
                found.add(new JSONObject(message.getString("data")));
            }
        }
        return found;
    }

    /** The data of the last message sent to Unity under method, or null if none was. */
    public static JSONObject last(String method) throws JSONException {
        List<JSONObject> found = messages(method);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }
}
