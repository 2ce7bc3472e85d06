package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine's player: every message sent to the game is written to the
 * Android log under the tag "UnityPlayer" as "gameObject method message".
 */
public class UnityPlayer {
    public static final String TAG = "UnityPlayer";

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, gameObject + " " + method + " " + message);
    }
}
