// Stand-in for the Facebook SDK: a request for /me.
package com.facebook;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request for /me: answers with the id of the token's user and the asked fields of the profile
 * the login screen returned for that user. A missing or expired token gets no user.
 */
public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject user, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    /** "fields" names the profile fields to answer (comma separated); without it, id and name. */
    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        if (accessToken == null || accessToken.isExpired()) {
            callback.onCompleted(null, new GraphResponse(null, "Invalid or expired access token"));
            return;
        }
        try {
            JSONObject user = new JSONObject();
            user.put("id", accessToken.getUserId());
            String fields = parameters.getString("fields", "id,name");
            JSONObject profile = accessToken.profile == null ? new JSONObject() : accessToken.profile;
            for (String field : fields.split(",")) {
                field = field.trim();
                if (!field.equals("id") && profile.has(field)) {
                    user.put(field, profile.get(field));
                }
            }
            callback.onCompleted(user, new GraphResponse(user, null));
        } catch (JSONException e) {
            callback.onCompleted(null, new GraphResponse(null, e.getMessage()));
        }
    }
}
