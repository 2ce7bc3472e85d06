// Stand-in for the Facebook SDK: passes activity results to the SDK's screens' handlers.
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/** Passes each activity result to the handler registered for its request code. */
public class CallbackManager {
    /** Handles the result of one of the SDK's screens. */
    public interface ResultHandler {
        void onResult(int resultCode, Intent data);
    }

    private final Map<Integer, ResultHandler> handlers = new HashMap<>();

    CallbackManager() {
    }

    public void register(int requestCode, ResultHandler handler) {
        handlers.put(requestCode, handler);
    }

    /** Returns whether the result was one of the SDK's; other request codes are ignored. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        ResultHandler handler = handlers.get(requestCode);
        if (handler == null) {
            return false;
        }
        handler.onResult(resultCode, data);
        return true;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
